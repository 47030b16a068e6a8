package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * EditPart controller class for LostFoundEditModels.
 */
public class LostFoundPart extends DependencyWireAdapter implements
		ILostFoundEditPart {

	/**
	 * Create a new LostFoundPart for the given model.
	 */
	public LostFoundPart(LostFoundEditModel model, String inputClassifier,
			IProject project, EditContext diagramContext) {
		// Builds the part from the classifier's qualified name; the other constructor takes the
		// element.
		super(model, inputClassifier, project, diagramContext);
	}

	/**
	 * Create a new LostFoundPart for the given model.
	 */
	public LostFoundPart(LostFoundEditModel model,
			NamedElement inputClassifier, IProject project,
			EditContext diagramContext) {
		super(model, inputClassifier, project, diagramContext);
	}

	/**
	 * @return Always true.
	 */
	public boolean canEdit(GraphicalEditModel domain) {
		// Editing is allowed whatever domain is passed.
		return true;
	}
}
