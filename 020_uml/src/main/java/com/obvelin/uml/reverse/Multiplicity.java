/*
 * Accumulates what is known about one association end: the type name, tri-state flags, an optional
 * qualifier (valueInfo), an ordering flag and an assumption table. It turns these into lower and
 * upper bounds, and acceptsName uses them to decide whether a property of a given type matches.
 */
package com.obvelin.uml.reverse;

import java.util.ArrayList;
import java.util.List;

public class Multiplicity extends AbstractItem {

	public String name;

	/**
	 * A null value means unknown, which lets initMany fill it later. Comparisons use the
	 * Boolean.TRUE instance itself.
	 */
	private Boolean many = null;

	public Boolean required = null;

	public Boolean checked = null;

	public Boolean optionalFlag = null;

	public Boolean forced = null;

	public ValueInfo valueInfo;

	public boolean modified = false;

	public AssumptionTable assumptions = new AssumptionTable();;

	public List entries = new ArrayList();

	/**
	 * Marking the end as many also makes required FALSE. A null or FALSE many leaves required
	 * unset.
	 */
	public Multiplicity(String name, Boolean many) {
		this.name = name;
		this.many = many;
		if (many == Boolean.TRUE) {
			this.required = Boolean.FALSE;
		}
	}

	/**
	 * In either branch required ends FALSE, so a later getLowerBound returns 0 unless setRequired
	 * runs afterwards.
	 */
	public void setMany(boolean many) {
		if (many) {
			this.many = Boolean.TRUE;
			this.required = Boolean.FALSE;
		} else {
			this.many = Boolean.FALSE;
			this.required = Boolean.FALSE;
		}
	}

	/**
	 * Only fills an unknown value, so an earlier setMany or constructor choice is never replaced.
	 */
	public void initMany(Boolean many) {
		if (this.many == null) {
			this.many = many;
			if (many == Boolean.TRUE) {
				this.required = Boolean.FALSE;
			}
		}
	}

	/**
	 * A qualified source item creates the valueInfo, which then fixes the lower bound at 0 and
	 * makes the upper bound depend on the value type.
	 */
	public Multiplicity(SourceItem x) {
		this.name = x.getTypeName();
		if (x.qualified) {
			this.valueInfo = new ValueInfo(x);
		}
		this.modified = x.ordered;
	}

	public void applyFrom(SourceItem x) {
		this.name = x.getTypeName();
		if (x.qualified) {
			if (this.valueInfo == null) {
				this.valueInfo = new ValueInfo(x);
			} else {
				this.valueInfo.applyFrom(x);
			}
		}
		this.modified = x.ordered;
	}

	public Multiplicity(String name) {
		this.name = name;
	}

	public void setRequired(boolean required) {
		if (required) {
			this.required = Boolean.TRUE;
		} else {
			this.required = Boolean.FALSE;
		}
	}

	/**
	 * An unset flag (null) counts as checked. Only an explicit FALSE returns false.
	 */
	public boolean isChecked() {
		if (this.checked != Boolean.FALSE) {
			return true;
		}
		return false;

	}

	/**
	 * With a qualifier, name Foo and value type Foo give 1, while name Foo and value type Bar give
	 * -1. Without one, only many equal to TRUE gives -1, and FALSE or unknown gives 1.
	 */
	public int getUpperBound() {
		if (this.valueInfo != null) {
			if (name != null && name.equals(this.valueInfo.getValueType())) {
				return 1;
			} else {
				return -1;
			}
		} else {
			return this.many == Boolean.TRUE ? -1 : 1;
		}
	}

	/**
	 * Qualified ends are always optional. Otherwise only required equal to TRUE gives 1.
	 */
	public int getLowerBound() {
		if (this.valueInfo != null) {
			return 0;
		} else {
			return this.required == Boolean.TRUE ? 1 : 0;
		}
	}

	public String toString() {
		return new StringBuilder().append("<").append(name).append(",").append(
				this.many).append(",").append(this.required).append(",").append(
				this.checked).append(",").append(this.entries).append(">")
				.toString();
	}

	/**
	 * An unqualified single-valued end must match the name exactly. Qualified or many-valued ends
	 * accept any name, as long as an effective type exists.
	 */
	public boolean acceptsName(String name) {
		boolean match = true;
		if (this.valueInfo == null && getUpperBound() == 1
				&& (!this.name.equals(name))) {
			match = false;
		}
		if (getEffectiveType() != null && match) {
			return true;
		}
		return false;
	}

	/**
	 * A many-valued qualified end is typed by its value type. Every other case uses name.
	 */
	protected String getEffectiveType() {
		if (getUpperBound() == 1) {
			return name;
		} else if (this.valueInfo != null) {
			return this.valueInfo.getValueType();
		} else {
			return name;
		}
	}

	public boolean isModified() {
		return this.modified;
	}
}
