/*
 * Edit model for an incoming signal that adds nothing to EditModelImpl except reporting
 * SIGNAL_IN_EDIT_MODEL as its class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;

import org.eclipse.emf.ecore.EClass;

public class SignalInEditModelImpl extends EditModelImpl implements SignalInEditModel {
	protected SignalInEditModelImpl() {
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SIGNAL_IN_EDIT_MODEL;
	}
}
