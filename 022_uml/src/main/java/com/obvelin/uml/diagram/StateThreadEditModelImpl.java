/*
 * EMF implementation class for the state thread edit model. Its only behaviour of its own is to
 * report the model's EClass from the editmodel package literals; the rest is inherited from the
 * graphical edit model base.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateThreadEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * The <b>Implementation</b> of '<em><b>State Thread Edit Model</b></em>'.
 */
public class StateThreadEditModelImpl extends AbstractGraphicalEditModel implements StateThreadEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_THREAD_EDIT_MODEL;
	}

} // StateThreadEditModelImpl
