/*
 * End marker of a state diagram that adds nothing to BaseEditModel except reporting
 * STATE_END_EDIT_MODEL as its class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateEndEditModel;

import org.eclipse.emf.ecore.EClass;

public class StateEndEditModelImpl extends BaseEditModel implements StateEndEditModel {
	protected StateEndEditModelImpl() {
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_END_EDIT_MODEL;
	}
}
