/*
 * Describes one association that is derived from a reverse-engineered attribute. It starts with a
 * Multiplicity, which feeds the bounds, target class, container type, qualifier and assumptions.
 * applyMultiplicity copies values from the multiplicity, and finishAssumptions turns the collected
 * assumption table into arrays. resolveOpposite links the association to its partner on the target
 * class, freezes the bounds and flags into fields, and drops the multiplicity. All three methods
 * return at once when the multiplicity is null, so resolveOpposite has to run last.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.IAssociation;
import com.obvelin.uml.common.jre.IAssumptions;
import com.obvelin.uml.common.jre.IAttribute;
import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.IQualifier;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class Association2 extends ReverseEntity implements IAssociation {

	Multiplicity multiplicity;

	int lowerBound;

	int upperBound;

	ReverseAttribute attribute;

	boolean changeable;

	boolean ordered;

	String targetClassName;

	String containerType;

	IQualifier qualifier;

	Assumptions assumptions;

	IMethod[] changerMethods;

	IAssociation opposite;

	public Association2(JBcreReverseManager manager, ReverseAttribute attribute) {
		super(manager);
		this.attribute = attribute;
	}

	public IAssumptions getAssumptions() {
		return this.assumptions;
	}

	public IAttribute getAttribute() {
		return this.attribute;
	}

	public boolean isChangeable() {
		return this.changeable;
	}

	public IMethod[] getChangerMethods() {
		return this.changerMethods;
	}

	public String getContainerType() {
		return this.containerType;
	}

	/**
	 * While a multiplicity is attached it decides the bound. After resolveOpposite clears it, the
	 * value frozen into lowerBound is returned instead. getUpperBound follows the same rule.
	 */
	public int getLowerBound() {
		if (this.multiplicity != null) {
			return this.multiplicity.getLowerBound();
		}
		return this.lowerBound;
	}

	public IAssociation getOpposite() {
		return this.opposite;
	}

	/**
	 * The multiplicity name wins over the stored field. A null result falls back to
	 * ByteCodeVisitor.defaultName, so this method never returns null.
	 */
	public String getTargetClassName() {
		String className = this.targetClassName;
		if (this.multiplicity != null) {
			className = this.multiplicity.name;
		}
		if (className == null) {
			className = ByteCodeVisitor.defaultName;
		}
		return className;
	}

	public int getUpperBound() {
		if (this.multiplicity != null) {
			return this.multiplicity.getUpperBound();
		}
		return this.upperBound;
	}

	protected void applyMultiplicity() {
		if (this.multiplicity == null) {
			return;
		}
		// The Assumptions object is created only once, so a second call reuses it and keeps
		// whatever arrays it already holds.
		if (this.assumptions == null) {
			Assumptions x = new Assumptions(this.getManager());
			x.table = this.multiplicity.assumptions;
			x.initialize();
			this.assumptions = x;
		}
		this.targetClassName = this.multiplicity.name;
		// An upper bound other than 1 (the multiplicity uses -1 for many) makes the attribute's
		// own type the container type. A single-valued end has no container.
		if (this.multiplicity.getUpperBound() != 1) {
			this.containerType = this.attribute.data.typeName;
		} else {
			this.containerType = null;
		}
		if (this.multiplicity.valueInfo != null) {
			this.qualifier = this.multiplicity.valueInfo;
		}
		this.attribute.ordered = this.multiplicity.modified;
	}

	/**
	 * Builds the assumption arrays while the multiplicity is still attached, so it must run before
	 * resolveOpposite clears it.
	 */
	protected void finishAssumptions() {
		if (this.multiplicity == null) {
			return;
		}
		if (this.assumptions != null) {
			this.assumptions.buildArrays();
		}
	}

	protected void resolveOpposite() {
		if (this.multiplicity == null) {
			return;
		}
		ReverseClassifier source = (ReverseClassifier) this.manager
				.findClassifier(this.getTargetClassName());
		// The lookup runs only if no opposite is linked yet, so a partner that linked this
		// association earlier is not searched again.
		if (source != null && this.opposite == null) {
			Association2 x = source.resolveAssociation(this.attribute);
			// An association that wraps the same attribute is not treated as its own opposite. A
			// found partner is linked in both directions.
			if (x != null && this.getAttribute() != x.getAttribute()) {
				this.opposite = x;
				x.opposite = this;
			}
		}
		if (this.opposite != null) {
			Association2 x = (Association2) this.opposite;
			if (x.multiplicity != null) {
				// The partner's optionalFlag fills required only if it is still unset. initMany
				// likewise takes the partner's forced value only when many is still null.
				if (this.multiplicity.required == null) {
					this.multiplicity.required = x.multiplicity.optionalFlag;
				}
				this.multiplicity.initMany(x.multiplicity.forced);
			}
		}
		// Freezes the computed bounds and flags into plain fields. Clearing the multiplicity
		// afterwards makes the getters read these fields from then on.
		this.lowerBound = this.multiplicity.getLowerBound();
		this.upperBound = this.multiplicity.getUpperBound();
		this.changeable = this.multiplicity.isChecked();
		this.ordered = this.multiplicity.isModified();
		this.multiplicity = null;
	}

	public IQualifier getQualifier() {
		return this.qualifier;
	}

	public boolean isQualified() {
		if (this.qualifier != null) {
			return true;
		}
		return false;
	}

	public boolean isOrdered() {
		return this.ordered;
	}
}
