/*
 * Holds one end of a reversed association, which reads its bounds, target and flags from the
 * pending `spec` until `link` copies them into plain fields and drops `spec`. `resolve` fills the
 * target name, container type, qualifier, assumptions and the attribute's ordering from `spec`.
 * `release` builds those assumptions. `link` pairs this end with its opposite on the target
 * classifier and merges that end's flags into `spec`. Call `resolve` and `release` before `link`,
 * because once `spec` is null all three methods return at once.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IAssociation;
import com.obvelin.uml.common.jre.IAssumptions;
import com.obvelin.uml.common.jre.IAttribute;
import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.IQualifier;
import com.obvelin.uml.common.jre.JBcreReverseManager;

public class AssociationEnd extends AbstractReversedObject implements IAssociation {

    public MemberInfo spec;
    public int lowerBound;
    public int upperBound;
    public ReverseAttribute attribute;
    public boolean changeable;
    public boolean ordered;
    public String targetClassName;
    public String containerType;
    public IQualifier qualifier;
    public AssumptionSet assumptions;
    public IMethod[] changerMethods;
    public IAssociation opposite;

    public AssociationEnd(JBcreReverseManager creator, ReverseAttribute attribute) {
	super(creator);
	this.attribute = attribute;
    }

    @Override
    public IAssumptions getAssumptions() {
	return assumptions;
    }

    @Override
    public IAttribute getAttribute() {
	return attribute;
    }

    @Override
    public boolean isChangeable() {
	return changeable;
    }

    @Override
    public IMethod[] getChangerMethods() {
	return changerMethods;
    }

    @Override
    public String getContainerType() {
	return containerType;
    }

    @Override
    public int getLowerBound() {
	// While `spec` is set it overrides the stored bound; after `link` the copied field is used.
	if (spec != null) {
	    return spec.getLowerBound();
	}

	return lowerBound;
    }

    @Override
    public IAssociation getOpposite() {
	return opposite;
    }

    @Override
    public String getTargetClassName() {
	// Precedence is the `spec` name, then the stored name, then the registry default when both are
	// null.
	String result = targetClassName;

	if (spec != null) {
	    result = spec.name;
	}

	if (result == null) {
	    result = CollectionMethodRegistry.DEFAULT_TARGET_CLASS_NAME;
	}

	return result;
    }

    @Override
    public int getUpperBound() {
	if (spec != null) {
	    return spec.getMultiplicity();
	}

	return upperBound;
    }

    public void resolve() {
	if (spec == null) {
	    return;
	}

	if (assumptions == null) {
	    AssumptionSet set = new AssumptionSet(getReverseManager());
	    set.classModel = spec.annotations;
	    set.prepare();
	    assumptions = set;
	}

	targetClassName = spec.name;

	// A multiplicity of 1 gives no container, while any other value, such as 5 or -1, takes the
	// attribute source's type name.
	if (spec.getMultiplicity() != 1) {
	    containerType = attribute.source.typeName;
	} else {
	    containerType = null;
	}

	if (spec.valueSpec != null) {
	    qualifier = spec.valueSpec;
	}

	attribute.ordered = spec.flagged;
    }

    public void release() {
	if (spec == null) {
	    return;
	}

	if (assumptions != null) {
	    assumptions.build();
	}
    }

    public void link() {
	if (spec == null) {
	    return;
	}

	ReverseClassifier owner = (ReverseClassifier) reverseManager.findClassifier(getTargetClassName());

	if (owner != null && opposite == null) {
	    AssociationEnd end = owner.findOpposite(attribute);
	    // Ends that share the same attribute are never paired. Pairing sets both sides, so when
	    // the opposite end links later it skips the search.
	    if (end != null && getAttribute() != end.getAttribute()) {
		opposite = end;
		end.opposite = this;
	    }
	}

	if (opposite != null) {
	    AssociationEnd end = (AssociationEnd) opposite;
	    if (end.spec != null) {
		// `enabled` comes from the opposite's `optional` only when this end has not set it yet.
		if (spec.enabled == null) {
		    spec.enabled = end.spec.optional;
		}

		spec.setMultiple(end.spec.readOnly);
	    }
	}

	lowerBound = spec.getLowerBound();
	upperBound = spec.getMultiplicity();
	changeable = spec.isApplicable();
	ordered = spec.isFlagged();
	// Dropping `spec` makes the getters read the cached fields from now on.
	spec = null;
    }

    @Override
    public IQualifier getQualifier() {
	return qualifier;
    }

    @Override
    public boolean isQualified() {
	if (qualifier != null) {
	    return true;
	}

	return false;
    }

    @Override
    public boolean isOrdered() {
	return ordered;
    }
}
