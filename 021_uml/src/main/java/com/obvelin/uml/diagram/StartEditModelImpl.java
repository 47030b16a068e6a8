package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Start edit model; eStaticClass returns its EMF metaclass literal.
 */
public class StartEditModelImpl extends EditModelBase4 implements StartEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.START_EDIT_MODEL;
	}

}
