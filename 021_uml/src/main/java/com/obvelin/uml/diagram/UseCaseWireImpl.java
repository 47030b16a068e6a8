/*
 * Abstract wire edit model for use cases that tells EMF its metaclass is the generated use-case
 * wire class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.UseCaseWireEditModel;

import org.eclipse.emf.ecore.EClass;

public abstract class UseCaseWireImpl extends WireEditModelImpl implements UseCaseWireEditModel
{
	public EClass eStaticClass()
	{
		return EditmodelPackage.Literals.USE_CASE_WIRE_EDIT_MODEL;
	}
}
