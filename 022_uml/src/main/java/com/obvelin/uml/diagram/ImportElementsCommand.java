/*
 * Fills a class diagram from its stored options. The first pass resolves each group name to a
 * model element and builds an edit model for it through the controller's factory. It marks that
 * model shadowed when the name is in the excluded list, then adds it to the diagram. The second
 * pass shows each hidden dependency whose first client received an edit model in the first pass.
 * The passes must run in this order, because the second looks up clients in the map filled by the
 * first.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.GuardedCommand;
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
	private final ClassDiagramEditModel diagram;
	private ClassDiagramOptions options;
	private final IProgressMonitor monitor;

	public ImportElementsCommand(ClassDiagramEditModel host,
			IProgressMonitor monitor) {
		diagram = host;
		this.monitor = monitor;
		options = (ClassDiagramOptions) host.getOptions();
	}

	public void doExecute() {
		EList groups = options.getGroups();
		EList hiddenElements = options.getHiddenElements();
		// There is one progress unit per group and per hidden element; for example, 3 groups and 2
		// hidden elements give a task of 5 units.
		int workAmount = groups.size() + hiddenElements.size();
		monitor.beginTask("Importing elements", workAmount);
		IProject project = diagram.getProject();
		EditContext controller = diagram.getController();
		EditModelFactory factory = controller.getEditFactory();
		Map<Object, SchemaEditModel> map = new HashMap<Object, SchemaEditModel>();
		// A missing exclusion list is treated as empty, so contains can be called without a null
		// check.
		List excludedElements = options.getExcludedElements();
		if (excludedElements == null) {
			excludedElements = Collections.EMPTY_LIST;
		}
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			String id = (String) iter.next();
			Element element = ProjectModelFacade.findElementByName(project, id);
			SchemaEditModel schemaModel = factory.createEditModel(project,
					element, diagram);
			if (excludedElements.contains(id)) {
				schemaModel.setProperty("shadowed", Boolean.TRUE);
			}
			map.put(element, schemaModel);
			diagram.addChild(schemaModel);
			monitor.worked(1);
			// Cancelling returns at once, leaving later elements unprocessed and skipping the
			// stereotype step.
			if (monitor.isCanceled())
				return;
		}
		for (Iterator iter = hiddenElements.iterator(); iter.hasNext();) {
			String string = (String) iter.next();
			Element element = ProjectModelFacade.findElementByName(project,
					string);
			if (element instanceof Dependency) {
				Dependency dependency = (Dependency) element;
				SchemaEditModel source = map.get(dependency
						.getClients().get(0));
				if (source != null) {
					// Insert dependency
					DependencyWireAdapter layout = (DependencyWireAdapter) source.getLayout();
					layout.showDependency(dependency, null, options.getShowScope());
				}
			}
			monitor.worked(1);
			if (monitor.isCanceled())
				return;
		}

		if (options.isShowStereotypes()) {
			new PackageConfigurationCommand(diagram, true).execute();
		}
	}

	/**
	 * The diagram is reactivated before the superclass undo runs.
	 */
	public void undo() {
		diagram.activate2();
		super.undo();
	}
}
