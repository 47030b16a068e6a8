/*
 * Rebuilds a class diagram from its saved options. Each element name is resolved in the project,
 * turned into a schema model and added to the diagram. Each named dependency whose first client
 * was imported is then shown through that client's editor. Progress counts one unit per element
 * name and per dependency name, and cancelling stops at the current name. When the options ask for
 * it, a package configuration is applied once both loops finish.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;

public class ImportElementsCommand extends GuardedCommand {
	private final ClassDiagramEditModel editModel;
	private final IProgressMonitor monitor;
	private ClassDiagramOptions options;

	public ImportElementsCommand(ClassDiagramEditModel editModel,
			IProgressMonitor monitor) {
		this.editModel = editModel;
		this.monitor = monitor;
		options = (ClassDiagramOptions) editModel.getOptions();
	}

	@Override
	protected void doExecute() {
		EList elementNames = options.getElementNames();
		EList dependencyNames = options.getDependencyNames();
		// Example: three element names and two dependency names give a task of five units.
		monitor.beginTask("Importing elements",
				elementNames.size() + dependencyNames.size());
		IProject project = editModel.getProject();
		SchemaEditModelFactory modelFactory = editModel.getSchemaSet()
				.getFactory();
		// Maps each resolved element to its schema model so that the dependency loop can find the
		// model of a dependency's client.
		Map/* Element, SchemaEditModel */models = new HashMap();
		List shadowedNames = options.getShadowedNames();
		if (shadowedNames == null) {
			shadowedNames = Collections.EMPTY_LIST;
		}
		for (Iterator iter = elementNames.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			Element element = ProjectModelFacade.findElementByName(project, name);
			SchemaEditModel model = modelFactory.createSchemaModel(project,
					element, editModel);
			if (shadowedNames.contains(name)) {
				model.setProperty("shadowed",
						Boolean.TRUE);
			}
			models.put(element, model);
			editModel.addSchemaModel(model);
			monitor.worked(1);
			// Returning here leaves the models added so far on the diagram and skips the
			// dependency loop and the package configuration.
			if (monitor.isCanceled()) {
				return;
			}
		}

		for (Iterator iter = dependencyNames.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			Element element = ProjectModelFacade.findElementByName(project, name);
			if (element instanceof Dependency) {
				Dependency dependency = (Dependency) element;
				SchemaEditModel srcModel = (SchemaEditModel) models
						.get(dependency.getClients().get(0));
				if (srcModel != null) {
					ModelEditor schemaEditor = (ModelEditor) srcModel
							.getEditor();
					schemaEditor.showDependency(dependency, null, options
							.getDependencyKind());
				}
			}
			monitor.worked(1);
			if (monitor.isCanceled()) {
				return;
			}
		}
		if (options.isApplyPackageConfiguration()) {
			new ApplyPackageConfigurationCommand(editModel, true).execute();
		}
	}

	@Override
	public void undo() {
		// Clears the diagram's models before the base undo runs.
		editModel.clearModels();
		super.undo();
	}

}
