package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Binds the incoming signal edit model to its EClass; all behaviour is inherited.
 */
public class SignalInImpl extends SignalBase implements SignalInEditModel {
	protected SignalInImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.SIGNAL_IN_EDIT_MODEL;
	}
}
