/*
 * Puts the client elements of named UML dependencies onto a diagram and shows a wire for each
 * dependency. execute first indexes the schema models already in the diagram by their source
 * element. It then creates and stacks a schema model for each first client not yet shown, and asks
 * each client model's layout to show the dependency wire. When removeAfterExecute is set, the
 * schemas no wire touched are recorded with their parents and recolored. undo works from
 * addEditModels and that record.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;

/**
 * Register all clients of the dependency in the diagram.
 * 
 */
public class DependencyClientsCommand extends CommandBase {

    /**
     * Start offset used for both x and y of the first new client, which gives 130. Each later new
     * client is placed 60 lower at the same x.
     */
    private static final int START_X = 13 * 10;

    private static final int DEFAULT_HEIGHT = 4 * 10;
    private static final int CHAR_WIDTH = 9;
    private static final int ROW_SPACING = 60;

    private final DiagramEditModel diagramModel;

    private final List dependencyIds;

    private final boolean removeAfterExecute;

    private final AddedModelsCollector addEditModels = new AddedModelsCollector();

    /**
     * The models execute took off the diagram, each with the parent it had, so undo can put them
     * back.
     */
    private final Map removedModels = new LinkedHashMap();

    /**
     * Creates the command.
     * 
     * @param diagram
     * @param usingDependencies
     */
    public DependencyClientsCommand(DiagramEditModel diagram,
            List usingDependencies, boolean removeAfterExecute) {
        super();
        this.diagramModel = diagram;
        this.dependencyIds = usingDependencies;
        this.removeAfterExecute = removeAfterExecute;
    }

    /**
     * @see CommandBase#execute()
     */
    @Override
    public void execute() {
        EditModelFactory factory = this.diagramModel.getController()
                .getEditFactory();
        int start_x = START_X;
        int start_y = START_X;
        Set changed = new HashSet();
        List usingDependencies = new ArrayList();
        IProject project = diagramModel.getProject();
        Map/*<Element, SchemaEditModel>*/ elem2editModel = collectModels();
        
        for (Iterator iteratorDependencies = dependencyIds.iterator(); iteratorDependencies.hasNext();) {
            String fqn = (String) iteratorDependencies.next();
            // Names that resolve to no element, or to an element that is not a Dependency, are
            // skipped.
            final Element element = ProjectModelFacade.findElementByName(project, fqn);
            if (element instanceof Dependency) {
            	Dependency usingDep = (Dependency) element;
                final List clients = usingDep.getClients();
                // Only the first client is used. A dependency with an empty client list makes
                // get(0) throw IndexOutOfBoundsException.
                final Object eObject = clients.get(0);
                // An existing schema for the client is reused, so a client named by several
                // dependencies gets one model and one slot in the column.
                if (elem2editModel.get(eObject) == null) {
                    final SchemaEditModel schema = factory.createEditModel(project, eObject, this.diagramModel);
                    elem2editModel.put(eObject, schema);
                	this.diagramModel.addChild(schema);
                    this.addEditModels.pushAddEditModels(schema);
                    schema.setLocation(start_x, start_y);
                    // Width is 9 pixels per label character, with a fixed height of 40. A
                    // 5-character label gives a 45 by 40 box at (130, 130) for the first new
                    // client and at (130, 190) for the second.
                    int width = CHAR_WIDTH * schema.getLabel().length();
                    schema.setSize(new Dimension(width, DEFAULT_HEIGHT));
                    start_y += ROW_SPACING;
                }
                usingDependencies.add(usingDep);
            }
        }
        
        // This loop runs after all clients exist, so the map lookup below finds a model for every
        // collected dependency.
        for (Iterator iteratorDependencies = usingDependencies.iterator(); iteratorDependencies.hasNext();) {
        	Dependency usingDep = (Dependency) iteratorDependencies.next();
        	SchemaEditModel clientModel = (SchemaEditModel) elem2editModel.get(usingDep.getClients().get(0));
        	changed.add(clientModel);
        	// The client's layout must be a DependencyWireAdapter, and the wire it returns is also
        	// added to changed.
        	final Object wire = ((DependencyWireAdapter) clientModel.getLayout()).showWire(addEditModels, usingDep, null,
        			ShowScope.inDiagram);
        	changed.add(wire);
        }

        // Only the SchemaEditModel entries of changed are removed from the map; the wires are
        // ignored. The schemas left are those no wire touched.
        if (removeAfterExecute == true) {
            final Iterator iterator = changed.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (next instanceof SchemaEditModel) {
                    elem2editModel.remove(((SchemaEditModel) next).getSourceObject());
                }
            }
            Iterator iterator2 = elem2editModel.values().iterator();
            while (iterator2.hasNext()) {
                SchemaEditModel model = (SchemaEditModel) iterator2.next();
                // Models without a parent are only recolored. Insertion order in removedModels is
                // the order in which undo re-adds them.
                if (model.getParent() != null) {
                    removedModels.put(model, model.getParent());
                }
                model.updateColors();
            }
        }
    }

	/**
	 * Walks the diagram through each model's wires and child models and records every schema
	 * under its source object. A later visit of the same source overwrites the earlier entry.
	 */
	private Map/*<Element, SchemaEditModel>*/ collectModels() {
		final HashMap models = new HashMap();
		ModelVisitor visitor = new ModelVisitor() {

            @Override
            public Object visitSchema(SchemaEditModel model) {
				models.put(model.getSourceObject(), model);
				return null;
			}

			@Override
			public Object visitGraphical(GraphicalEditModel model) {
				final java.util.List/*<GraphicalEditModel>*/ children = model.getAllWires();
				for (Iterator iterator = children.iterator(); iterator.hasNext();) {
					GraphicalEditModel child = (GraphicalEditModel) iterator.next();
					dispatch(child);
				}
                final java.util.List/*<GraphicalEditModel>*/ childModels = model.getChildEditModels();
				for (Iterator iterator = childModels.iterator(); iterator.hasNext();) {
					GraphicalEditModel child = (GraphicalEditModel) iterator.next();
					dispatch(child);
				}
				return null;
			}

        };
        
		visitor.dispatch(diagramModel);
		return models;
	}

    /**
     * @see CommandBase#undo()
     */
    @Override
    public void undo() {
        // Recolors the models that execute recorded through addEditModels, then puts the models
        // execute took off back into their parents.
        final Stack/*<GraphicalEditModel>*/ models = this.addEditModels.getAddEditModels();
        for (Iterator iterator = models.iterator(); iterator.hasNext();) {
            GraphicalEditModel model = (GraphicalEditModel) iterator.next();
            model.updateColors();
        }
        for (Iterator iterator = removedModels.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((GraphicalEditModel) entry.getValue()).addChild((GraphicalEditModel) entry.getKey());
        }
        // Clearing stops a second undo from adding the same models again.
        removedModels.clear();
    }

}
