/*
 * Factory that builds edit models only from UML classifiers: each classifier becomes a new
 * activity instance model, wrapped by a ClassifierInstanceEditPart and added under the given
 * parent. Any other source yields null, node creation is not supported, and diagram preparation
 * does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;

public class ClassifierEditModelFactory implements EditModelFactory {
	/**
	 * Asked for its edit model factory on every call, so no factory is kept here.
	 */
	private EditContext context;

	public ClassifierEditModelFactory(EditContext context) {
		this.context = context;
	}

	public SchemaEditModel createEditModel(IProject project, Object source, GraphicalEditModel parent) {
		EditModelFactory2 factory = context.getEditModelFactory();
		if (source instanceof Classifier) {
			ActivityInstanceEditModel instanceModel = factory.createActivityInstance();
			ClassifierInstanceEditPart classifierInstance = new ClassifierInstanceEditPart(instanceModel,
					(Classifier) source, project, context);
			instanceModel.addElementTo(classifierInstance, parent);
			return instanceModel;
		}
		return null;
	}

	public DefaultElementHolder createNode(IProject project, GraphicalEditModel parent, GraphicalEditModel source,
			String label, Point location, Dimension size, GraphicalEditModel placement) {
		// Node creation always fails with UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	public void prepareDiagram(IProject project, DiagramEditModel model) {
	}
}
