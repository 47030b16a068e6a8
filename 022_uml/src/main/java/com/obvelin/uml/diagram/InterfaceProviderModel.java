package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * This is template of the Interface model. It is adapted as a "Model" in MVC
 * model.
 * 
 */
public class InterfaceProviderModel extends AbstractWireEditModel implements InterfaceProviderEditModel {

	/**
	 * Returns the EClass of this edit model.
	 * 
	 * @return the EClass of this element.
	 */
	@Override
	public EClass eStaticClass() {
		// EMF reports INTERFACE_PROVIDER from EditmodelPackage as the class of instances that have
		// no other class set.
		return EditmodelPackage.Literals.INTERFACE_PROVIDER_EDIT_MODEL;
	}
}
