/*
 * Wire edit model for required interfaces, whose EMF static class is the
 * REQUIRED_INTERFACE_EDIT_MODEL literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;

import org.eclipse.emf.ecore.EClass;

public class RequiredInterfaceEditModelImpl extends AbstractWireEditModel implements
		RequiredInterfaceEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.REQUIRED_INTERFACE_EDIT_MODEL;
	}
}
