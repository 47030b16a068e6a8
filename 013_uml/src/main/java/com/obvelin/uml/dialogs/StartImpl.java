/*
 * Start item of a state diagram that inherits the item name and reports START_EDIT_MODEL as its
 * class.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;

import org.eclipse.emf.ecore.EClass;

public class StartImpl extends AbstractStateItem implements StartEditModel {
	protected StartImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.START_EDIT_MODEL;
	}
}
