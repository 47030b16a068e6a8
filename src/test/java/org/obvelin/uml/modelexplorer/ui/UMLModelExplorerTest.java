/*
 * Tests UMLModelExplorer against the running workbench: the tree it shows for projects and their
 * .uml models, and where its chosen filters are stored. They also cover dropping a deleted project
 * on refresh and ProjectManager's rule ordering. The last test checks that a closed view logs no
 * error when working sets change. Tree checks render the SWT items to indented text with print and
 * search it. Tests that depend on async updates first drain the display's event queue.
 */
package org.obvelin.uml.modelexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvelin.tools.modeling.project.ProjectManager;
import org.obvelin.tools.modeling.project.config.ProjectConfiguration;
import org.obvelin.tools.modeling.project.config.Rule;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class UMLModelExplorerTest {

	/**
	 * Each open project lists the models of its .uml files (sorted), and each model its elements, by the
	 * explorer configuration the UML plug-in contributes.
	 */
	@Test
	public void showsModelFilesOfOpenProjects() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("explored");
		project.create(null);
		project.open(null);
		// saveModel writes under /explored, so these files land in the project just opened.
		saveModel("shop", "Order");
		saveModel("bank", "Account");

		UMLModelExplorer view = (UMLModelExplorer) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("org.obvelin.uml.model.explorer");
		// expandAll makes the tree items exist, so print can reach every level.
		view.getTreeViewer().expandAll();
		// readAndDispatch returns false once the queue is empty; the loop drains pending UI events
		// so asynchronous tree updates are done before printing.
		while (Display.getCurrent().readAndDispatch()) {
		}
		StringBuilder tree = new StringBuilder();
		print(view.getTreeViewer().getTree().getItems(), "", tree);
		// Two spaces per level, with bank listed before shop: project, then model, then class,
		// sorted by name.
		assertTrue(tree.toString(), tree.indexOf("explored\n  bank\n    Account\n  shop\n    Order\n") >= 0);
	}

	/**
	 * The filters chosen in the Filters dialog go to the store a new ModelResourceFilter (the next opening of the
	 * view) loads them from. No pattern is contributed, so that filter keeps none of them: the store is checked.
	 */
	@Test
	public void chosenFiltersAreStoredWhereTheFilterLoadsThem() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		UMLModelExplorer view = (UMLModelExplorer) page.showView("org.obvelin.uml.model.explorer");
		// setFilters takes the filters the Filters dialog would pass.
		view.setFilters(new String[] { "*.bak", ".*" });
		try {
			// Two patterns are expected joined by a comma: "*.bak,.*".
			assertEquals("*.bak,.*", IDEWorkbenchPlugin.getDefault().getPreferenceStore().getString(
					"org.obvelin.tools.modeling.ModelFilters"));
		} finally {
			// Filters are reset to none and the view hidden, so other tests see neither.
			view.setFilters(new String[0]);
			page.hideView(view);
		}
	}

	/** Refreshing the view drops a project deleted while it did not listen to the workspace. */
	@Test
	public void refreshDropsDeletedProject() throws Exception {
		IProject project = null;
		// After the loop, project refers to the last one made, removed.
		for (String name : new String[] { "kept", "removed" }) {
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			project.create(null);
			project.open(null);
		}
		UMLModelExplorer view = (UMLModelExplorer) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.showView("org.obvelin.uml.model.explorer");
		// The initial tree is filled before the delete.
		while (Display.getCurrent().readAndDispatch()) {
		}
		// The delete happens between beginTransaction and endTransaction; the check that follows
		// runs without draining events, so the tree must already be updated when endTransaction
		// returns.
		view.beginTransaction();
		project.delete(true, null);
		view.endTransaction();
		StringBuilder tree = new StringBuilder();
		print(view.getTreeViewer().getTree().getItems(), "", tree);
		assertTrue(tree.toString(), tree.indexOf("kept") >= 0 && tree.indexOf("removed") < 0);
	}

	/** Rules sort subtype first, whatever their configured order; a rule whose type does not resolve sorts last. */
	@Test
	public void rulesSortMostSpecificFirst() throws Exception {
		final ProjectConfiguration rules = new ProjectConfiguration();
		// Configured in the order Classifier, Package, Class, Missing; Missing names no UML
		// metaclass, so its type does not resolve.
		for (String type : new String[] { "Classifier", "Package", "Class", "Missing" }) {
			Rule rule = new Rule();
			rule.setType("http://www.eclipse.org/uml2/3.0.0/UML#//" + type);
			rules.addRules(rule);
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ruled");
		project.create(null);
		project.open(null);
		// The instance initializer runs after the ProjectManager constructor, so these assignments
		// replace the configuration and rule cache it left.
		ProjectManager manager = new ProjectManager(project, null) {
			{
				configuration = rules;
				ruleCache = null;
			}
		};
		StringBuilder order = new StringBuilder();
		for (Rule rule : manager.getAllRules()) {
			// Keeps the text after the last slash, e.g. "...UML#//Class" becomes "Class".
			order.append(rule.getType().substring(rule.getType().lastIndexOf('/') + 1)).append(' ');
		}
		// The trailing space stops "Class " from matching the start of "Classifier "; "Class
		// Classifier Package Missing " passes.
		assertTrue(order.toString(), order.indexOf("Class ") < order.indexOf("Classifier ") && order.toString().endsWith("Missing "));
	}

	/** A closed view no longer follows the working sets: adding one afterwards logs no error. */
	@Test
	public void closedViewIgnoresWorkingSetChanges() throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The view is opened and closed at once, so working set changes below reach no open view.
		page.hideView(page.showView("org.obvelin.uml.model.explorer"));
		final List<String> errors = new ArrayList<String>();
		ILogListener log = new ILogListener() {
			public void logging(IStatus status, String plugin) {
				// Only ERROR statuses are collected; warnings and infos are ignored.
				if (status.getSeverity() == IStatus.ERROR) {
					errors.add(status + " " + status.getException());
				}
			}
		};
		Platform.addLogListener(log);
		boolean ignoreErrors = SafeRunnable.getIgnoreErrors();
		// The previous setting is saved above and restored in finally.
		SafeRunnable.setIgnoreErrors(true); // no error dialog
		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		// An empty working set is enough to fire the manager's add and remove events.
		IWorkingSet set = manager.createWorkingSet("explored", new IAdaptable[0]);
		try {
			manager.addWorkingSet(set);
			manager.removeWorkingSet(set);
		} finally {
			SafeRunnable.setIgnoreErrors(ignoreErrors);
			Platform.removeLogListener(log);
		}
		// An empty list prints as "[]"; any error text fails the test and is shown.
		assertEquals("[]", errors.toString());
	}

	/**
	 * Saves a model named name holding one non-abstract class under /explored/name.uml; it is only
	 * usable after the explored project is open.
	 */
	private static void saveModel(String name, String className) throws Exception {
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI("/explored/" + name
				+ ".uml", true));
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(name);
		model.createOwnedClass(className, false);
		resource.getContents().add(model);
		resource.save(null);
	}

	/**
	 * Walks the items depth first, writing each item's text on its own line with two more spaces
	 * of indent per level.
	 */
	private static void print(TreeItem[] items, String indent, StringBuilder out) {
		for (TreeItem item : items) {
			out.append(indent).append(item.getText()).append('\n');
			print(item.getItems(), indent + "  ", out);
		}
	}
}
