/*
 * Edit model for deployment diagrams. It reports a fixed one-letter diagram name, creates fresh
 * deployment-diagram options from the options factory on each call, and binds itself to the
 * DEPLOYMENT_DIAGRAM_EDIT_MODEL class literal for EMF reflection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class DeploymentDiagramEditModelImpl extends AbstractEditModel implements DeploymentDiagramEditModel
{
	public String getDiagramName()
	{
		return "i"; //$NON-NLS-1$
	}

	public DiagramOptions getDefaultOptions()
	{
		return OptionsFactory.eINSTANCE.createDeploymentDiagramOptions();
	}

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.Literals.DEPLOYMENT_DIAGRAM_EDIT_MODEL;
	}
}
