/*
 * Edit model for an outgoing signal that reuses SignalBase unchanged and only reports
 * SIGNAL_OUT_EDIT_MODEL as its EMF class.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.emf.ecore.EClass;

public class SignalOutImpl extends SignalBase implements SignalOutEditModel {
	protected SignalOutImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.SIGNAL_OUT_EDIT_MODEL;
	}
}
