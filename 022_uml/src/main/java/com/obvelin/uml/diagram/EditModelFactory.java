package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Builds the edit model that shows a model element (a Java or EMF element) of one diagram kind
 * inside a parent edit model. Each diagram context supplies its own.
 */
public interface EditModelFactory {

	/**
	 * Creates the edit model of the element and adds it to the parent.
	 * 
	 * @return the new edit model, or <code>null</code> when this kind of diagram does not show the
	 *         element
	 */
	SchemaEditModel createEditModel(IProject project, Object element, GraphicalEditModel parent);
}
