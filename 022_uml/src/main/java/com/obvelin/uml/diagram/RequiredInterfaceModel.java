/*
 * EMF edit model for a required-interface wire; its only addition is the static class literal that
 * identifies its type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;

import org.eclipse.emf.ecore.EClass;

public class RequiredInterfaceModel extends AbstractWireEditModel implements
		RequiredInterfaceEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.REQUIRED_INTERFACE_EDIT_MODEL;
	}

}
