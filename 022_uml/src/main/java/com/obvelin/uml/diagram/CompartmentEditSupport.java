/*
 * Edit model for a compartment that reports the compartment edit model EClass and hands activation
 * to its parent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.ecore.EClass;

public class CompartmentEditSupport extends AbstractGraphicalEditModel
		implements CompartmentEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPARTMENT_EDIT_MODEL;
	}

	@Override
	public void activate() {
		// A compartment that has a parent activates the parent instead of itself; only a
		// parentless compartment runs the inherited activation.
		GraphicalEditModel parent = getParent();
		if (parent != null) {
			parent.activate();
		} else {
			super.activate();
		}
	}

}
