package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Classifier;

public class CollaborationInstanceFactory implements EditModelFactory {
    
    /**
     * The current diagram context.
     */
    private EditContext context;
    
    /**
     * Builds a factory for collaboration instances.
     *
     * @param context The diagram context.
     */
    public CollaborationInstanceFactory(EditContext context) { 
        this.context = context;
    }
    
	/**
	 * Creates a collaboration instance edit model for the given classifier.
	 *
	 * @param project The project.
	 * @param result The object to create the instance for.
	 * @param cel The parent EditModel.
	 * @return The built edit model, or null if the object is not a classifier.
	 */
	public SchemaEditModel createEditModel(IProject project, Object result,
		GraphicalEditModel cel) {
    	// The factory is taken from the context before the type check, so the context must not be
    	// null even for non-classifiers.
    	EditModelFactory2 factory = context.getEditModelFactory();

		if (result instanceof Classifier) {
			CollaborationInstanceEditModel model = factory.createCollaborationInstance();
            // The part is built around the new model and handed to addElementTo together with the
            // parent cel.
            CollaborationInstanceEditPart3 part = new CollaborationInstanceEditPart3(model,	(Classifier)result, project, context);
            model.addElementTo(part, cel);
			return model;
		}
		
		return null;
	}
	
    /**
     * Does nothing.
     * 
     * @param project The project.
     * @param diagram The root diagram.
     */
    public void initDiagram(IProject project, DiagramEditModel diagram) {
    }

    // from EditModelFactory
    public DefaultElementHolder createElement(IProject project, GraphicalEditModel parent, GraphicalEditModel root, String containerName, Point location, Dimension size, GraphicalEditModel connection) {
        // Only collaboration instances are built here; createElement always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
}
