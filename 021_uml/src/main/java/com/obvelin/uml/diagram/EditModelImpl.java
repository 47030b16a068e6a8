/*
 * Reuses AbstractCompartmentPart as a StateThreadEditModel whose EMF class is the
 * STATE_THREAD_EDIT_MODEL literal of the generated package.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel;

import org.eclipse.emf.ecore.EClass;

public class EditModelImpl extends AbstractCompartmentPart implements
		StateThreadEditModel {
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_THREAD_EDIT_MODEL;
	}
}
