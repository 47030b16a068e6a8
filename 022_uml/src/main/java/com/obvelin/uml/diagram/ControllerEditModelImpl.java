/*
 * A robustness-diagram controller model object; its only addition over its parent is reporting the
 * controller EClass as its static class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;

public class ControllerEditModelImpl 
	extends RobustnessItemEditModelImpl 
	implements ControllerEditModel {
	@Override
    public EClass eStaticClass() {
		return RobustnessPackage.Literals.CONTROLLER_EDIT_MODEL;
	}
	
}
