/*
 * Thread region of a state that reuses ThreadBase unchanged and only reports
 * STATE_THREAD_EDIT_MODEL as its EMF class.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel;

import org.eclipse.emf.ecore.EClass;

public class StateThreadImpl extends ThreadBase implements StateThreadEditModel {
	protected StateThreadImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_THREAD_EDIT_MODEL;
	}
}
