/*
 * EMF edit model class for deployment diagrams. It reports its static EClass and the diagram type
 * code "i", and builds a deployment options object on request.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class DeploymentDiagramEditModelImpl extends DiagramEditModelBase
		implements DeploymentDiagramEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DEPLOYMENT_DIAGRAM_EDIT_MODEL;
	}

	@Override
	public String getDiagramType() {
		return "i";
	}

	@Override
	public DiagramOptions getOptions4() {
		return OptionsFactory.eINSTANCE.createDeploymentDiagramOptions();
	}
}
