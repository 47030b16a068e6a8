/*
 * Boundary edit model whose only own behavior is returning RobustnessPackage's BOUNDARY_EDIT_MODEL
 * literal as its EMF static class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

public class BoundaryEditModelImpl extends RobustnessItemEditModelImpl implements
		BoundaryEditModel {
	@Override
	public EClass eStaticClass() {
		return RobustnessPackage.Literals.BOUNDARY_EDIT_MODEL;
	}
}
