/*
 * An EMF edit-model class for primitive types. It inherits all classifier behaviour and only
 * reports PRIMITIVE_TYPE_EDIT_MODEL as its static class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;

import org.eclipse.emf.ecore.EClass;

public class PrimitiveTypeEditModelImpl extends ClassifierEditModelImpl implements PrimitiveTypeEditModel {

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.Literals.PRIMITIVE_TYPE_EDIT_MODEL;
	}
}
