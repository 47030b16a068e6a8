/*
 * Activity edit model class that adds nothing to EditModelImpl except reporting
 * ACTIVITY_EDIT_MODEL as its EMF static class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of the activity edit model.
 */
public class ActivityEditModelImpl extends EditModelImpl implements ActivityEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTIVITY_EDIT_MODEL;
	}
}
