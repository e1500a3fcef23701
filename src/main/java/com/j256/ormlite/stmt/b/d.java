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

	private final Clause a;
	private final String e;
	private final int d;
	private Clause b;
	private final Clause[] c;

	/**
	 * clauses must hold at least one entry. d is the index where rendering continues in c, so no
	 * clause is written twice.
	 */
	public d(Clause[] clauses, String operator) {
		this.a = clauses[0];
		if (clauses.length < 2) {
			this.b = null;
			this.d = clauses.length;
		} else {
			this.b = clauses[1];
			this.d = 2;
		}
		this.c = clauses;
		this.e = operator;
	}

	@Override
	public void appendSql(DatabaseType databaseType, String tableName,
			StringBuilder sb, List<ArgumentHolder> selectArgList) throws SQLException {
		sb.append("(");
		a.appendSql(databaseType, tableName, sb, selectArgList);
		if (b != null) {
			sb.append(e).append(' ');
			b.appendSql(databaseType, tableName, sb, selectArgList);
		}
		if (c != null) {
			// the remaining clauses start after the first two
			for (int i = d; i < c.length; i++) {
				sb.append(e).append(' ');
				c[i].appendSql(databaseType, tableName, sb, selectArgList);
			}
		}
		sb.append(") ");
	}

	/**
	 * With a one-clause array, d is 1, so the new clause is written once and the loop adds
	 * nothing.
	 */
	@Override
	public void setMissingClause(Clause clause) {
		// replaces the second clause
		this.b = clause;
	}
}
