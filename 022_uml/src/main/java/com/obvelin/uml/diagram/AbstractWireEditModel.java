/*
 * Base edit model for wires that connect an interface with a classifier, where either end may hold
 * the interface. Each getter checks the source end and then the target end for the wanted kind.
 * refresh2 normalizes any interface end after the inherited refresh.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceWireEditModel;

import org.eclipse.emf.ecore.EClass;

public abstract class AbstractWireEditModel extends WireEditModelImpl
		implements InterfaceWireEditModel {
	/**
	 * Returns the interface wire EClass, so EMF reflection treats instances as interface wires.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INTERFACE_WIRE_EDIT_MODEL;
	}

	/**
	 * The ends are read before super.refresh2, so the interfaces attached before the refresh get
	 * their kind normalized. Both ends are checked because the interface may sit at either
	 * end.
	 */
	public void refresh2() {
		GraphicalEditModel source = getSource();
		GraphicalEditModel target = getTarget();
		super.refresh2();
		if (source instanceof InterfaceEditModel) {
			((InterfaceEditModel) source).normalize();
		}
		if (target instanceof InterfaceEditModel) {
			((InterfaceEditModel) target).normalize();
		}
	}

	/**
	 * Only class and enumeration ends qualify, so an interface end is never returned here. The
	 * source wins when both ends qualify, and the result is null when neither does.
	 */
	public ClassifierEditModel getSourceClassifier() {
		GraphicalEditModel source = getSource();
		GraphicalEditModel target = getTarget();
		if (source instanceof ClassEditModel
				|| source instanceof EnumerationEditModel) {
			return (ClassifierEditModel) source;
		}
		if (target instanceof ClassEditModel
				|| target instanceof EnumerationEditModel) {
			return (ClassifierEditModel) target;
		}
		return null;
	}

	/**
	 * Accepts any ClassifierEditModel end, not just classes and enumerations. The source is
	 * checked first, and null means neither end is a classifier.
	 */
	public ClassifierEditModel getTargetClassifier() {
		GraphicalEditModel source = getSource();
		GraphicalEditModel target = getTarget();
		if (source instanceof ClassifierEditModel) {
			return (ClassifierEditModel) source;
		}
		if (target instanceof ClassifierEditModel) {
			return (ClassifierEditModel) target;
		}
		return null;
	}

	/**
	 * Returns the source if it is an interface, otherwise the target, otherwise null; when both
	 * ends are interfaces, only the source is returned.
	 */
	public InterfaceEditModel getInterface() {
		GraphicalEditModel source = getSource();
		GraphicalEditModel target = getTarget();
		if (source instanceof InterfaceEditModel) {
			return (InterfaceEditModel) source;
		}
		if (target instanceof InterfaceEditModel) {
			return (InterfaceEditModel) target;
		}
		return null;
	}
}
