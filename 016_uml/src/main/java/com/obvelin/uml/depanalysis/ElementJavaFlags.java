/*
 * Maps UML2 elements to Java-style modifier bit masks. getElement2JavaFlags returns 0, and each
 * more specific method first calls the more general one, then ORs in bits from static, leaf,
 * concurrency and abstract properties. getFlags picks one chain from the element's runtime type.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.uml2.helpers.IJavaImageFlagsHelper;

import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.StructuralFeature;

public class ElementJavaFlags implements IJavaImageFlagsHelper {

	public int getElement2JavaFlags(NamedElement element) {
		int flags = 0;
		return flags;
	}

	public int getFeature2JavaFlags(Feature feature) {
		int flags = getElement2JavaFlags(feature);
		if (feature.isStatic()) {
			// static
			flags |= 8;
		}
		return flags;
	}
	public int getStructuralFeature2JavaFlags(StructuralFeature property) {
		int flags = getFeature2JavaFlags(property);
		if (property.isLeaf()) {
			// final
			flags |= 2;
		}
		return flags;
	}
	public int getBehavioralFeature2JavaFlags(BehavioralFeature operation) {
		int flags = getFeature2JavaFlags(operation);
		if (operation.getConcurrency() == CallConcurrencyKind.SEQUENTIAL_LITERAL) {
			// synchronized
			flags |= 4;
		}
		if (operation.isAbstract()) {
			// abstract
			flags |= 1;
		}
		return flags;
	}
	public int getClassifier2JavaFlags(Classifier classifier) {
		int flags = getElement2JavaFlags(classifier);
		if (classifier.isAbstract()) {
			// abstract
			flags |= 1;
		}
		return flags;
	}
	public int getOperationFlags(Operation op) {
		int flags = getBehavioralFeature2JavaFlags(op);
		// An operation owned by an interface gets the abstract bit even when it is not itself
		// marked abstract.
		if ((op.getNamespace() instanceof Interface) || op.isAbstract()) {
			// abstract
			flags |= 1;
		}

		if (op.isLeaf()) {
			// final
			flags |= 2;
		}

		// The constructor test compares names only: an operation Foo in class Foo, sequential,
		// neither abstract nor leaf, yields 4 | 0x200 = 0x204.
		String name = op.getNamespace().getName();
		if (name != null && name.equals(op.getName())) {
			// constructor
			flags |= 0x200;
		}
		return flags;
	}
	/**
	 * Classifier is tested first and BehavioralFeature before StructuralFeature and Feature. An
	 * Operation therefore goes through getBehavioralFeature2JavaFlags, not getOperationFlags.
	 */
	public int getFlags(NamedElement element) {
		if (element instanceof Classifier) {
			return getClassifier2JavaFlags((Classifier) element);
		} else if (element instanceof BehavioralFeature) {
			return getBehavioralFeature2JavaFlags((BehavioralFeature) element);
		} else if (element instanceof StructuralFeature) {
			return getStructuralFeature2JavaFlags((StructuralFeature) element);
		} else if (element instanceof Feature) {
			return getFeature2JavaFlags((Feature) element);
		} else {
			return getElement2JavaFlags(element);
		}
	}

}
