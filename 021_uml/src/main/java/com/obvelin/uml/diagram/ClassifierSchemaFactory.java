/*
 * A schema factory that turns a UML Classifier into an activity-instance edit model placed in a
 * given frame. Any other source object yields null. Diagram preparation does nothing, and creating
 * a connection is unsupported.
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

public class ClassifierSchemaFactory implements DiagramElementFactory2 {
	/**
	 * Supplies the edit-model factory on each create call.
	 */
	private EditContext context;

	public ClassifierSchemaFactory(EditContext diagramContext) {
		this.context = diagramContext;
	}

	public SchemaEditModel createSchemaEditModel(IProject project, Object sourceEditModel, GraphicalEditModel csdFrame) {
		EditModelFactory2 f = context.getEditModelFactory();
		if (sourceEditModel instanceof Classifier) {
			ActivityInstanceEditModel instance = f.createActivityInstance();
			// The ActivityInstancePart ties the new instance to the classifier, project and
			// context. Then instance.addElementTo links that part with csdFrame before the
			// instance is returned.
			ActivityInstancePart model = new ActivityInstancePart(instance, (Classifier) sourceEditModel, project,
					context);
			instance.addElementTo(model, csdFrame);
			return instance;
		}
		return null;
	}

	/**
	 * Do nothing
	 */
	public void prepareDiagram(IProject dstFile, DiagramEditModel diagram) {

	}

	public ConnectionModel2 createConnection(IProject project, GraphicalEditModel target, GraphicalEditModel source,
			String name, Point p1, Dimension p2, GraphicalEditModel sourceModel) {
		// Every call throws UnsupportedOperationException, whatever the arguments.
		throw new UnsupportedOperationException();
	}

}
