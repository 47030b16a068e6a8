/*
 * EMF implementation of the boundary edit model whose eStaticClass reports the BOUNDARY_EDIT_MODEL
 * metaclass from RobustnessPackage, so reflective EMF calls see that type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

public class BoundaryEditModelImpl extends AbstractElement implements BoundaryEditModel {

	public EClass eStaticClass() {
		return RobustnessPackage.Literals.BOUNDARY_EDIT_MODEL;
	}
}
