package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Binds the state wire end to its EClass; all behaviour is inherited.
 */
public class StateEndImpl extends AbstractWireEnd implements StateEndEditModel {
	protected StateEndImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_END_EDIT_MODEL;
	}
}
