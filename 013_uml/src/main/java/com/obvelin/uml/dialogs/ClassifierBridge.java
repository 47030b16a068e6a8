/*
 * Adapts the generic classifier bridge interface to ClassifierEditModel. Each method checks the
 * argument type, throwing IllegalArgumentException on a mismatch or null, and then either
 * delegates to the model or walks its relations. The walking methods answer whether a classifier
 * has wire partners inside a module, and whether inheritance is shown on it or anywhere below it,
 * by recursing through sub-classifiers.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.bridges.IClassifierBridge;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import java.util.Collection;
import java.util.Iterator;

/**
 * Implements the bridge to the Classifier.
 * 
 */
public class ClassifierBridge extends AbstractBridge implements
		IClassifierBridge {

	/**
	 * Same registry that is also passed to the superclass constructor.
	 */
	final BridgeRegistry bridge;

	public ClassifierBridge(BridgeRegistry bridge) {
		super(bridge);
		this.bridge = bridge;
	}

	@Override
	public boolean hasWireParticipants(Object classifier, Object module) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		ClassifierEditModel theClassifier = (ClassifierEditModel) classifier;
		if (!(module instanceof ModuleEditModel))
			throw new IllegalArgumentException();
		ModuleEditModel theModule = (ModuleEditModel) module;
		// Related classifiers are checked first, and the first one that is a part of the module
		// ends the search with true.
		ClassifierEditModel[] models = theClassifier.getRelatedClassifiers();
		for (int i = 0; i < models.length; i++) {
			if (theModule.containsPart(models[i]))
				return true;
		}

		for (Iterator iter = theClassifier.getWires().iterator(); iter.hasNext();) {
			Object object = iter.next();
			// Only interface wires count here. The far end must differ from the classifier, be
			// visible, have no container and be a module part, so a self-wire or an end nested in
			// a container is skipped.
			if (object instanceof InterfaceWireEditModel) {
				InterfaceWireEditModel wire = (InterfaceWireEditModel) object;
				GraphicalEditModel edit = wire.getOtherEnd(theClassifier, true);
				if (theClassifier != edit && !edit.isHidden()
						&& edit.getContainer() == null && theModule.containsPart(edit))
					return true;
			}
		}
		return false;
	}

	public void selfWireAutolayout(Object classifier) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		((ClassifierEditModel) classifier).layoutSelfWires();
	}

	public Object[] getAllShownAssociationClassifiers(Object classifier) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		return ((ClassifierEditModel) classifier).getAllShownAssociationClassifiers();
	}

	public void collectAllShownInherirancesClassifiers(Object classifier,
			Collection out, Collection rootSpecializations) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		ClassifierEditModel theClassifier = (ClassifierEditModel) classifier;

		theClassifier.collectShownInheritances(out);
		theClassifier.collectRootSpecializations(rootSpecializations);

		// Sub-classifiers are searched only when the classifier itself added nothing. The search
		// goes depth first and stops at the first subtree that adds anything to either collection.
		if (out.isEmpty() && rootSpecializations.isEmpty()) {
			for (Iterator iter = theClassifier.getSubClassifiers().iterator(); iter.hasNext();) {
				ClassifierEditModel child = (ClassifierEditModel) iter.next();
				collectAllShownInherirancesClassifiers(child, out,
						rootSpecializations);
				if (!out.isEmpty() || !rootSpecializations.isEmpty())
					break;
			}
		}
	}

	public boolean checkInheritance(Object classifier) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		ClassifierEditModel theClassifier = (ClassifierEditModel) classifier;

		// True if inheritance is shown on the classifier itself, otherwise if any sub-classifier
		// at any depth shows a generalization or an implementation.
		if (theClassifier.hasShownInheritance())
			return true;
		if (hasSpecializationChain(theClassifier))
			return true;
		return false;
	}

	/**
	 * Goes depth first over sub-classifiers and returns at the first element with a shown
	 * generalization or implementation, before descending into that element.
	 */
	private boolean hasSpecializationChain(ClassifierEditModel classifier) {
		for (Iterator iter = classifier.getSubClassifiers().iterator(); iter.hasNext();) {
			ClassifierEditModel element = (ClassifierEditModel) iter.next();
			if (element.getShownGeneralizations().length > 0)
				return true;
			if (element.getShownImplementations().length > 0)
				return true;
			if (hasSpecializationChain(element))
				return true;
		}
		return false;
	}

	public void shareAllSpecializations(Object classifier) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		((ClassifierEditModel) classifier).shareAllSpecializations();
	}

	public Object getRootClassifier(Object classifier) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		return ((ClassifierEditModel) classifier).getRootClassifier();
	}

	public Object[] getShownGeneralizations(Object classifier) {
		if (!(classifier instanceof ClassifierEditModel))
			throw new IllegalArgumentException();
		return ((ClassifierEditModel) classifier).getShownGeneralizations();
	}

}
