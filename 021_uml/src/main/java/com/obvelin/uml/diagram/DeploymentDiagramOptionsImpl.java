/*
 * Options object for deployment diagrams; it adds only its EMF class, DEPLOYMENT_DIAGRAM_OPTIONS,
 * to AbstractOptionsImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class DeploymentDiagramOptionsImpl extends AbstractOptionsImpl implements
		DeploymentDiagramOptions {
	public EClass eStaticClass() {
		return OptionsPackage.Literals.DEPLOYMENT_DIAGRAM_OPTIONS;
	}
}
