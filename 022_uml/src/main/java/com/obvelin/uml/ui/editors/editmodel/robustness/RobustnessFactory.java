/*
 * Ecore factory for the three robustness model types, plus a link to its package. Its instance
 * comes from RobustnessFactoryImpl.getDefaultFactory() when the interface is initialized.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

import com.obvelin.uml.diagram.RobustnessFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface RobustnessFactory extends EFactory {

	RobustnessFactory instance = RobustnessFactoryImpl.getDefaultFactory();

	BoundaryEditModel createBoundaryEditModel();

	ControllerEditModel createControllerEditModel();

	EntityEditModel createEntityEditModel();

	RobustnessPackage getRobustnessPackage();
}
