/*
 * Four robustness EClass constants, fetched through RobustnessPackage.instance when this interface
 * is first initialized, which initializes RobustnessPackage before any getter runs.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

import org.eclipse.emf.ecore.EClass;

public interface RobustnessPackage$Literals {
	EClass boundaryEditModelClass = RobustnessPackage.instance
			.getBoundaryEditModelClass();

	EClass controllerEditModelClass = RobustnessPackage.instance
			.getControllerEditModelClass();

	EClass entityEditModelClass = RobustnessPackage.instance
			.getEntityEditModelClass();

	EClass robustnessItemEditModelClass = RobustnessPackage.instance
			.getRobustnessItemEditModelClass();
}
