/*
 * Adds no state to BaseEditModel; it only reports OBJECT_END_EDIT_MODEL as its EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ObjectEndEditModel;

import org.eclipse.emf.ecore.EClass;

public class ObjectEndImpl extends BaseEditModel implements ObjectEndEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.OBJECT_END_EDIT_MODEL;
	}

} //ObjectEndImpl
