package com.j256.ormlite.stmt.b;

import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.query.Clause;
import com.j256.ormlite.stmt.query.NeedsFutureClause;

import java.sql.SQLException;
import java.util.List;

/**
 * Clause that joins a number of other clauses with an operator.
 */
public class d implements Clause, NeedsFutureClause {

	private final Clause first;
	private final String operator;
	private final int othersStart;
	private Clause second;
	private final Clause[] clauses;

	/**
	 * clauses must hold at least one entry. othersStart is the index where rendering continues in
	 * clauses, so no clause is written twice.
	 */
	public d(Clause[] clauses, String operator) {
		this.first = clauses[0];
		if (clauses.length < 2) {
			this.second = null;
			this.othersStart = clauses.length;
		} else {
			this.second = clauses[1];
			this.othersStart = 2;
		}
		this.clauses = clauses;
		this.operator = operator;
	}

	@Override
	public void appendSql(DatabaseType databaseType, String tableName,
			StringBuilder sb, List<ArgumentHolder> selectArgList) throws SQLException {
		sb.append("(");
		first.appendSql(databaseType, tableName, sb, selectArgList);
		if (second != null) {
			sb.append(operator).append(' ');
			second.appendSql(databaseType, tableName, sb, selectArgList);
		}
		if (clauses != null) {
			// the remaining clauses start after the first two
			for (int i = othersStart; i < clauses.length; i++) {
				sb.append(operator).append(' ');
				clauses[i].appendSql(databaseType, tableName, sb, selectArgList);
			}
		}
		sb.append(") ");
	}

	/**
	 * With a one-clause array, othersStart is 1, so the new clause is written once and the loop adds
	 * nothing.
	 */
	@Override
	public void setMissingClause(Clause clause) {
		// replaces the second clause
		this.second = clause;
	}
}
