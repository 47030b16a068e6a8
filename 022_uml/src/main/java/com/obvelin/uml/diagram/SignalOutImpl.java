/*
 * EMF implementation of the signal-out edit model, tied to EditmodelPackage's
 * SIGNAL_OUT_EDIT_MODEL class through eStaticClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;

import org.eclipse.emf.ecore.EClass;

public class SignalOutImpl extends EditModelImpl implements SignalOutEditModel {

	public SignalOutImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SIGNAL_OUT_EDIT_MODEL;
	}
}
