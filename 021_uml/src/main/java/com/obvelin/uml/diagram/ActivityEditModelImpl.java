/*
 * EMF implementation of the activity edit model whose eStaticClass reports the ACTIVITY_EDIT_MODEL
 * metaclass, so reflective EMF calls see that type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class ActivityEditModelImpl extends EditModelBase5 implements ActivityEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTIVITY_EDIT_MODEL;
	}
}
