/*
 * An AbstractWireEditModel implementing InterfaceProviderEditModel, whose only addition reports
 * the interface-provider edit model literal as its EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;

import org.eclipse.emf.ecore.EClass;

public class InterfaceProviderEditModelImpl
		extends AbstractWireEditModel
		implements InterfaceProviderEditModel {
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.INTERFACE_PROVIDER_EDIT_MODEL;
	}
}
