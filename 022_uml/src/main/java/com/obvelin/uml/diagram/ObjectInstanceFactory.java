/*
 * Creates an object instance edit model when the dropped source is a UML Classifier. The model
 * comes from the edit-model factory of the context given at construction, and an
 * ObjectInstanceEditAction is added for it under the target parent. Any other source yields null.
 * prepare does nothing, and createElement is not supported.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;

/**
 * Creates object instance edit models for classifiers.
 * 
 */
public class ObjectInstanceFactory implements EditModelFactory {
	private EditContext context;

	public ObjectInstanceFactory(EditContext context) {
		super();
		this.context = context;
	}

	/**
	 * create a schema model.
	 */
	public SchemaEditModel createEditModel(IProject project, Object sourceObject, GraphicalEditModel targetParent) {
		// The factory is fetched before the type check, so this runs even when null is returned.
		EditModelFactory2 factory = context.getEditModelFactory();
		if (sourceObject instanceof Classifier) {
			ObjectInstanceEditModel result = factory.createObjectInstance();
			result.addElementTo(new ObjectInstanceEditAction(result, (Classifier) sourceObject, project, context),
					targetParent);
			// The model returned is the one the edit action was registered with.
			return result;
		}
		return null;
	}

	public void prepare(IProject project, DiagramEditModel diagram) {
	}

	public DefaultElementHolder createElement(IProject project, GraphicalEditModel sourceEO, GraphicalEditModel owner,
			String title, Point location, Dimension size, GraphicalEditModel target) {
		throw new UnsupportedOperationException();
	}

}
