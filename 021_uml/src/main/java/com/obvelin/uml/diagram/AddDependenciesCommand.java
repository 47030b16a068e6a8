/*
 * Adds UML dependencies, given by id, to a diagram, and can then remove every model not involved
 * in them. execute first maps each SchemaEditModel already on the diagram to its model element. It
 * then resolves each id and creates a model for any client not yet shown, placing new models in
 * one column. Once every source exists, each source's edit part adds the dependency. When
 * onlyDependencies is set, the remaining models are removed, and the existing ones are recorded
 * with their parent. undo removes what execute added and re-attaches what it removed.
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

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;

public class AddDependenciesCommand extends CommandBase {

	/**
	 * New models start at (130, 130) and stack downward, each ROW_SPACING below the previous one,
	 * so the second lands at (130, 190) and the third at (130, 250).
	 */
	private static final int INITIAL_OFFSET = 130;
	private static final int SHAPE_HEIGHT = 40;
	/**
	 * A new model's width is CHAR_WIDTH times its name length, so a 10-character name gives a 90
	 * by 40 shape.
	 */
	private static final int CHAR_WIDTH = 9;
	private static final int ROW_SPACING = 60;
	private final DiagramEditModel diagram;
	private final List dependencyIds;
	private final boolean onlyDependencies;
	/**
	 * Collects the models created here and the models handed to addDependency; undo removes
	 * everything in it, and execute uses it to tell new models from existing ones.
	 */
	private final AddedModelsCollector addedModels = new AddedModelsCollector();
	/**
	 * Records existing models removed during execute, each with the parent it had, so undo can
	 * restore them.
	 */
	private final Map removedModels = new LinkedHashMap();

	/**
	 * dependencyIds holds String ids that are resolved through StereotypeResolver;
	 * onlyDependencies makes execute remove every model that takes no part in the added
	 * dependencies.
	 */
	public AddDependenciesCommand(DiagramEditModel diagram, List dependencyIds, boolean onlyDependencies) {
		this.diagram = diagram;
		this.dependencyIds = dependencyIds;
		this.onlyDependencies = onlyDependencies;
	}

	public void execute() {
		DiagramElementFactory2 f = diagram.getEditorContext().getElementFactory();
		int x = INITIAL_OFFSET;
		int y = INITIAL_OFFSET;
		Set modelsWithAddedDependencies = new HashSet();
		List dependencies = new ArrayList();
		IProject project = diagram.getProject();
		// Keyed by model element. New models are put in too, so a second dependency with the same
		// client reuses the model made for the first.
		Map map = collectEditModels();

		for (final Iterator iterator = dependencyIds.iterator(); iterator.hasNext();) {
			String dependencyId = (String)iterator.next();
			// Ids that do not resolve to a Dependency are skipped without any message.
			Element element = StereotypeResolver.resolve(project, dependencyId);
			if (element instanceof Dependency) {
				Dependency dependency = (Dependency)element;
				// Only the first client of a dependency is used as its source.
				Object source = dependency.getClients().get(0);
				SchemaEditModel model = (SchemaEditModel)map.get(source);
				if (model == null) {
					model = f.createSchemaEditModel(project, source, diagram);
					map.put(source, model);
					diagram.addChild(model);
					addedModels.pushAddEditModels(model);
					model.setLocation(x, y);
					model.setSize(new Dimension(CHAR_WIDTH * model.getName().length(), SHAPE_HEIGHT));
					y += ROW_SPACING;
				}
				dependencies.add(dependency);
			}
		}

		// This runs as a second pass so that, by now, every dependency's source is in the map and
		// has been added to the diagram.
		for (Iterator iterator = dependencies.iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency)iterator.next();
			SchemaEditModel source = (SchemaEditModel)map.get(dependency.getClients().get(0));
			modelsWithAddedDependencies.add(source);
			AbstractDiagramEditModelEditPart editPart = (AbstractDiagramEditModelEditPart)source.getEditPart();
			// The value returned by addDependency is also kept; the cast in the loop below treats
			// it as a SchemaEditModel.
			modelsWithAddedDependencies.add(editPart.addDependency(addedModels, dependency, null,
					ShowScope.DEFAULT));
		}
		if (onlyDependencies) {
			// Kept models are taken out of the map, so the map now holds exactly the models to
			// remove.
			for (Iterator iterator = modelsWithAddedDependencies.iterator(); iterator.hasNext();) {
				SchemaEditModel model = (SchemaEditModel)iterator.next();
				map.remove(model.getModelElement());
			}
			for (Iterator iterator = map.values().iterator(); iterator.hasNext();) {
				SchemaEditModel model = (SchemaEditModel)iterator.next();
				// Only models that existed before this command and still have a parent are
				// recorded; models created here are already undone through addedModels.
				if (!addedModels.getAddEditModels().contains(model) && model.getParent() != null) {
					removedModels.put(model, model.getParent());
				}
				model.remove();
			}
		}
	}

	/**
	 * Walks the diagram's children and connections and maps each SchemaEditModel's model element
	 * to it; if two models share an element, the later one wins.
	 */
	private Map collectEditModels() {
		final Map models = new HashMap();
		new ModelVisitor() {

			public Object visit(SchemaEditModel model) {
				models.put(model.getModelElement(), model);
				return null;
			}

			// Every child and every connection is passed back through visit(EObject), so nested
			// models and connection models are reached as well.
			public Object visit(GraphicalEditModel model) {
				for (Iterator iterator = model.getChildren().iterator(); iterator.hasNext();) {
					GraphicalEditModel child = (GraphicalEditModel)iterator.next();
					visit((EObject)child);
				}
				for (Iterator iterator = model.getConnections().iterator(); iterator.hasNext();) {
					GraphicalEditModel child = (GraphicalEditModel)iterator.next();
					visit((EObject)child);
				}
				return null;
			}

		}.visit((EObject)diagram);
		return models;
	}

	/**
	 * Removes the models recorded in addedModels during execute and restores the existing models it
	 * removed.
	 */
	public void undo() {
		for (Iterator iterator = addedModels.getAddEditModels().iterator(); iterator.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel)iterator.next();
			model.remove();
		}
		for (Iterator iterator = removedModels.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry)iterator.next();
			((GraphicalEditModel)entry.getValue()).addChild((GraphicalEditModel)entry.getKey());
		}
		// Clearing the record keeps a repeated undo from adding the same models twice.
		removedModels.clear();
	}

}
