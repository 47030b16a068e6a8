/*
 * Compartment edit part that reports the compartment EClass and forwards refresh to its parent
 * model when one exists, so refreshing a compartment refreshes its owner instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.EClass;

public class CompartmentEditPart extends AbstractCompartmentPart implements
		CompartmentEditModel {
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPARTMENT_EDIT_MODEL;
	}

	@Override
	public void refresh() {
		GraphicalEditModel parent = getParentModel();
		if (parent != null) {
			parent.refresh();
		} else {
			// Only a compartment with no parent refreshes itself.
			super.refresh();
		}
	}
	
}
