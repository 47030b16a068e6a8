/*
 * A switch statement of type 6, built from the switched-on value, an ordered list of cases and an
 * optional default block. Emptiness, equality and a source-like text form are all derived from
 * these three parts.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.ISwitch;
import com.obvelin.uml.common.jre.statement.ISwitchCase;

import java.util.ArrayList;

public class SwitchStatement2 extends BaseStatement implements ISwitch {
	/**
	 * May stay null; isEmpty, equals and toString each handle a null value.
	 */
	IStatement value;

	ArrayList cases = new ArrayList();

	/**
	 * Null means there is no default branch, and toString then prints no default label.
	 */
	IBlock defaultCase;

	public int getStatementType() {
		return 6;
	}

	/**
	 * The switch is empty only when the value and the default are each null or empty and every
	 * case is empty; having no cases at all counts as empty.
	 */
	public boolean isEmpty() {
		if ((this.value != null) && (!this.value.isEmpty())) {
			return false;
		}
		if ((this.defaultCase != null) && (!this.defaultCase.isEmpty())) {
			return false;
		}
		ISwitchCase[] cases = getCases();
		for (int i = 0; i < cases.length; i++) {
			if (!cases[i].isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public ISwitchCase[] getCases() {
		ISwitchCase[] iscs = new ISwitchCase[this.cases.size()];
		this.cases.toArray(iscs);
		return iscs;
	}

	public IBlock getDefaultCase() {
		return this.defaultCase;
	}

	public IStatement getValue() {
		return this.value;
	}

	public void addCase(ISwitchCase isc) {
		this.cases.add(isc);
	}

	public void setDefaultCase(IBlock defaultCase) {
		this.defaultCase = defaultCase;
	}

	public void setValue(IStatement value) {
		this.value = value;
	}

	/**
	 * Equality is structural: the cases must agree in count and order, then the value and the
	 * default must each be both null or equal. Location is not compared.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ISwitch)) {
			return false;
		}
		ISwitch is = (ISwitch) o;
		ISwitchCase[] cases = is.getCases();
		ISwitchCase[] cases1 = getCases();
		if (cases.length != cases1.length) {
			return false;
		}
		for (int i = 0; i < cases.length; i++) {
			if (!cases[i].equals(cases1[i])) {
				return false;
			}
		}
		if (((this.value == null) ? is.getValue() == null : this.value
				.equals(is.getValue()))
				&& ((this.defaultCase == null) ? is.getDefaultCase() == null
						: this.defaultCase.equals(is.getDefaultCase()))) {
			return true;
		}
		return false;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(new StringBuilder("switch (")
				.append(this.value).append(")\n").toString());

		ISwitchCase[] cases = getCases();
		for (int i = 0; i < cases.length; i++) {
			buffer.append(cases[i]);
		}
		if (this.defaultCase != null) {
			buffer.append("default:\n");
			buffer.append(this.defaultCase);
		}
		return buffer.toString();
	}
}
