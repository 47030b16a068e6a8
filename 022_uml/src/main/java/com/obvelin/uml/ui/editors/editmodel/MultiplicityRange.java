/*
 * Holds a lower and an upper multiplicity bound, where an upper of -1 means unbounded, and renders
 * them as a UML label or as a bracketed string.
 */
package com.obvelin.uml.ui.editors.editmodel;

public class MultiplicityRange {

	private int lower;
	private int upper;

	public MultiplicityRange(int lower, int upper) {
		this.lower = lower;
		this.upper = upper;
	}

	public int getLower() {
		return lower;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof MultiplicityRange)) {
			return false;
		}
		MultiplicityRange another = (MultiplicityRange) object;
		if (another.getLower() == getLower() && another.getUpper() == getUpper()) {
			return true;
		} else {
			return false;
		}
	}

	public int getUpper() {
		return upper;
	}

	public void setLower(int lower) {
		this.lower = lower;
	}

	public void setUpper(int upper) {
		this.upper = upper;
	}

	/**
	 * Shorthands: 0 and -1 give "0..*", and 1 and 1 give "1". Otherwise the result is
	 * lower..upper, so 2 and -1 give "2..*" and 2 and 5 give "2..5".
	 */
	public String toLabel() {
		if (getLower() == 0 && getUpper() == -1) {
			return "0..*";
		} else if (getLower() == 1 && getUpper() == 1) {
			return "1";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(getLower() + "..");
		if (getUpper() == -1) {
			buffer.append("*");
		} else {
			buffer.append(getUpper());
		}

		return buffer.toString();
	}

	@Override
	public String toString() {
		// Always bracketed with no shorthands: 1 and 1 give "[1..1]", and 0 and -1 give "[0..*]".
		StringBuffer buffer = new StringBuffer();
		buffer.append("[" + getLower() + "..");
		if (getUpper() == -1) {
			buffer.append("*]");
		} else {
			buffer.append(getUpper() + "]");
		}
		return buffer.toString();
	}
}
