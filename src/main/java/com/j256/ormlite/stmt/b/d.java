package com.j256.ormlite.stmt.b;

import com.j256.ormlite.stmt.a_2;

import java.sql.SQLException;
import java.util.List;

/**
 * Clause that joins a number of other clauses with an operator.
 */
public class d implements b, e {

	private final b a;
	private final String e;
	private final int d;
	private b b;
	private final b[] c;

	/**
	 * clauses must hold at least one entry. d is the index where rendering continues in c, so no
	 * clause is written twice.
	 */
	public d(b[] clauses, String operator) {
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
	public void a(com.j256.ormlite.a.c databaseType, String tableName,
			StringBuilder sb, List<a_2> selectArgList) throws SQLException {
		sb.append("(");
		a.a(databaseType, tableName, sb, selectArgList);
		if (b != null) {
			sb.append(e).append(' ');
			b.a(databaseType, tableName, sb, selectArgList);
		}
		if (c != null) {
			// the remaining clauses start after the first two
			for (int i = d; i < c.length; i++) {
				sb.append(e).append(' ');
				c[i].a(databaseType, tableName, sb, selectArgList);
			}
		}
		sb.append(") ");
	}

	/**
	 * With a one-clause array, d is 1, so the new clause is written once and the loop adds
	 * nothing.
	 */
	@Override
	public void a(b clause) {
		// replaces the second clause
		this.b = clause;
	}
}
