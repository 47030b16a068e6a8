/*
 * Abstract wire edit model that reports the use case wire edit model EClass of EditmodelPackage as
 * its static EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;

import org.eclipse.emf.ecore.EClass;

public abstract class EditModelRuleBase extends WireEditModelImpl implements UseCaseWireEditModel {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.USE_CASE_WIRE_EDIT_MODEL;
	}
	


}
