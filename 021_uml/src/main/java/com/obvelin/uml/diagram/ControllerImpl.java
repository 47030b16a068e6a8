/*
 * Implements ControllerEditModel by reporting RobustnessPackage's CONTROLLER_EDIT_MODEL literal as
 * its EMF class, and takes everything else from AbstractElement.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

public class ControllerImpl extends AbstractElement implements ControllerEditModel {
	public EClass eStaticClass() {
		return RobustnessPackage.Literals.CONTROLLER_EDIT_MODEL;
	}
}
