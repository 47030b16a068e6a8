/*
 * Edit model for a collaboration diagram, supplying its diagram name, its default options and the
 * EMF class literal that identifies its type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class CollaborationDiagramModel extends AbstractEditModel implements
		CollaborationDiagramEditModel {


	private static final String DIAGRAM_NAME = "e"; // $NON-NLS-1$

    public String getDiagramName() {
		return DIAGRAM_NAME;
	}

	public DiagramOptions getDefaultOptions() {
		// Creates a new options object on every call instead of reusing one.
		return OptionsFactory.eINSTANCE.createCollaborationDiagramOptions();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_DIAGRAM_EDIT_MODEL;
	}
}
