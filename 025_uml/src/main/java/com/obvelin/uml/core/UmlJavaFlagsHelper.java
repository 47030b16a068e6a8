/*
 * Turns UML model elements into `java.lang.reflect.Modifier` bit sets. Each specific method starts
 * from the more general one and adds its own bits. `getFlags` tests the most specific UML types
 * first and falls back to visibility alone.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IFlagsHelper;

import java.lang.reflect.Modifier;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.VisibilityKind;

public class UmlJavaFlagsHelper implements IFlagsHelper {

    public int getElement2JavaMemberFlags(NamedElement element) {
	int flags = 0;
	VisibilityKind visibility = element.getVisibility();

	// Package visibility sets no bit, like Java's default access; public alone gives 1.
	if (visibility == VisibilityKind.PROTECTED_LITERAL) {
	    flags |= Modifier.PROTECTED;
	} else if (visibility == VisibilityKind.PUBLIC_LITERAL) {
	    flags |= Modifier.PUBLIC;
	} else if (visibility == VisibilityKind.PRIVATE_LITERAL) {
	    flags |= Modifier.PRIVATE;
	}

	return flags;
    }

    public int getFeature2JavaMemberFlags(Feature feature) {
	int ret = getElement2JavaMemberFlags(feature);

	if (feature.isStatic()) {
	    ret |= Modifier.STATIC;
	}

	return ret;
    }

    public int getStructuralFeature2JavaMemberFlags(StructuralFeature feature) {
	int ret = getFeature2JavaMemberFlags(feature);

	// A read-only structural feature becomes final.
	if (feature.isReadOnly()) {
	    ret |= Modifier.FINAL;
	}

	return ret;
    }

    public int getBehavioralFeature2JavaMemberFlags(BehavioralFeature feature) {
	int ret = getFeature2JavaMemberFlags(feature);

	BehavioralFeature f = feature;
	// Only sequential concurrency maps to synchronized; guarded and concurrent add nothing.
	if (f.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL) {
	    ret |= Modifier.SYNCHRONIZED;
	}

	// Example: a public, abstract, sequential operation gives 1 | 32 | 1024 = 1057.
	if (f.isAbstract()) {
	    ret |= Modifier.ABSTRACT;
	}

	return ret;
    }

    public int getClassifier2JavaMemberFlags(Classifier classifier) {
	int ret = getElement2JavaMemberFlags(classifier);

	if (classifier.isAbstract()) {
	    ret |= Modifier.ABSTRACT;
	}

	return ret;
    }

    public int getFlags(NamedElement element) {
	// Behavioral and structural features are tested before plain `Feature`, because the `Feature`
	// path adds only static and would drop their synchronized, abstract or final bits.
	if (element instanceof Classifier) {
	    return getClassifier2JavaMemberFlags((Classifier) element);
	} else if (element instanceof BehavioralFeature) {
	    return getBehavioralFeature2JavaMemberFlags((BehavioralFeature) element);
	} else if (element instanceof StructuralFeature) {
	    return getStructuralFeature2JavaMemberFlags((StructuralFeature) element);
	} else if (element instanceof Feature) {
	    return getFeature2JavaMemberFlags((Feature) element);
	}

	return getElement2JavaMemberFlags(element);
    }
}
