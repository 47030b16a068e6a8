/*
 * Edit model for state diagrams. It reports a fixed one-letter diagram name, creates fresh
 * state-diagram options from the options factory on each call, and binds itself to the
 * STATE_DIAGRAM_EDIT_MODEL class literal for EMF reflection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class StateDiagramEditModelImpl extends AbstractEditModel implements StateDiagramEditModel
{
	public String getDiagramName()
	{
		return "d"; //$NON-NLS-1$
	}

	public DiagramOptions getDefaultOptions()
	{
		return OptionsFactory.eINSTANCE.createStateDiagramOptions();
	}

	@Override
	public EClass eStaticClass()
	{
		return EditmodelPackage.Literals.STATE_DIAGRAM_EDIT_MODEL;
	}
}
