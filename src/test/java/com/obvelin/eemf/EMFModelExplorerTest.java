/*
 * Writes a one-class Ecore model into a new workspace project and opens the EMF model explorer
 * view. It then works through the explorer's context menu: a selected project gives no New
 * submenu, while the package under it gives one whose first action writes a diagram file. The
 * saved file is read back and searched for the model reference and the level.
 */
package com.obvelin.eemf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.ExplorerNode;

@RunWith(InHost.class)
public class EMFModelExplorerTest {

	/**
	 * The explorer lists the packages of a project's .ecore files; a project gets no New entries,
	 * and the first New entry (basic diagram) on a package writes its class diagram, at level 1,
	 * as <package>.ecd next to the model.
	 */
	@Test
	public void newBasicDiagramOnAPackageWritesTheEcdBesideTheModel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("emfmodels");
		// The project must exist and be open before the save, which writes into its model folder
		// through a platform resource URI.
		project.create(null);
		project.open(null);
		project.getFolder("model").create(true, true, null);
		Resource resource = new ResourceSetImpl().createResource(URI.createPlatformResourceURI(
				"/emfmodels/model/shop.ecore", true));
		EPackage shop = EcoreFactory.eINSTANCE.createEPackage();
		shop.setName("shop");
		shop.setNsURI("http://shop");
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		shop.getEClassifiers().add(order);
		resource.getContents().add(shop);
		// Saving through the platform resource URI writes shop.ecore into the project's model
		// folder, where the explorer looks for models.
		resource.save(null);

		EMFModelExplorer view = (EMFModelExplorer) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().showView("com.obvelin.eemf.EMFModelExplorer");
		TreeViewer viewer = (TreeViewer) view.getSite().getSelectionProvider();
		// After expandAll, the event queue is drained until readAndDispatch finds nothing left, so
		// queued tree updates are done before the items are walked.
		viewer.expandAll();
		while (Display.getCurrent().readAndDispatch()) {
		}
		TreeItem projectItem = null;
		for (TreeItem item : viewer.getTree().getItems()) {
			// The top-level item whose node element is the project is kept. If none matches,
			// projectItem stays null and the next line throws.
			if (((ExplorerNode) item.getData()).getElement().equals(project)) {
				projectItem = item;
			}
		}
		viewer.setSelection(new StructuredSelection(projectItem.getData()));
		assertNull(newMenu(view));
		// The project's first child is the package of shop.ecore, the only model in the project.
		viewer.setSelection(new StructuredSelection(projectItem.getItem(0).getData()));
		MenuManager newMenu = newMenu(view);
		assertEquals(ResourceNavigatorMessages.ResourceNavigator_new, newMenu.getMenuText());
		IContributionItem[] items = newMenu.getItems();
		// The New submenu holds five entries; the first is the basic diagram action that the test
		// runs.
		assertEquals(5, items.length);
		IAction basic = ((ActionContributionItem) items[0]).getAction();
		basic.run();

		IFile diagram = project.getFile("model/shop.ecd");
		assertTrue(diagram.exists());
		// With the delimiter \A, the start of input, Scanner returns the whole file as one token.
		String saved = new Scanner(diagram.getContents(), "UTF-8").useDelimiter("\\A").next();
		// The reference is relative, since the diagram and the model share the model folder, and
		// the fragment "#/" addresses the resource's first root, the shop package.
		assertTrue(saved, saved.contains("<modelObject href=\"shop.ecore#/\"/>"));
		assertTrue(saved, saved.contains("level=\"1\""));
	}

	/** The New submenu of the explorer's context menu for its selection, or null. */
	private static MenuManager newMenu(EMFModelExplorer view) {
		// A fresh menu and action group on each call, so nothing from an earlier selection carries
		// over. The first submenu found is returned, and null means the selection got no submenu.
		MenuManager menu = new MenuManager();
		view.createActionGroup().fillContextMenu(menu);
		for (IContributionItem item : menu.getItems()) {
			if (item instanceof MenuManager) {
				return (MenuManager) item;
			}
		}
		return null;
	}
}
