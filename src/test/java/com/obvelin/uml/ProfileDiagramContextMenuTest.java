package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ProfileDiagramPopulator;
import com.obvelin.uml.diagram.ProfileElementsCommand;
import com.obvelin.uml.diagram.ProfileMetaClassEditPart;
import com.obvelin.uml.diagram.ProfileStereotypeEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

@RunWith(InHost.class)
public class ProfileDiagramContextMenuTest {

	private ProfileDiagramEditor editor;
	private IProject project;

	/**
	 * Behind the profile editor's licence check (its setInput), the diagram of a new profile
	 * diagram file, loaded through the editor's context, gets the profile diagram part, whose menu
	 * (the policy factory's profile slot) offers the profile entries in the New group, the second
	 * inserted above the first, beside the diagram's Arrange.
	 */
	@Test
	public void diagramMenuOffersTheProfileEntries() throws Exception {
		ContextMenuProvider menu = menuOf(show(load("prMenu")));
		menu.menuAboutToShow(menu);

		int stereotypes = indexOf(menu, Messages.getMessage(1191));
		int elements = indexOf(menu, Messages.getMessage(1192));
		assertTrue(elements >= 0 && stereotypes > elements);
		assertTrue(indexOf(menu, Messages.getMessage(614)) >= 0);
	}

	/**
	 * Behind the licence check the loaded diagram is locked. A stereotype node of it, bound to its
	 * element by the loading job's steps, gets the stereotype part, whose menu (the policy
	 * factory's stereotype slot) makes the New submenu but withholds the stereotype's entry there,
	 * which it offers only while the stereotype is editable.
	 */
	@Test
	public void stereotypeMenuWithholdsItsNewEntryOnALockedDiagram() throws Exception {
		DiagramEditModel diagram = load("prStereotype");
		ProfileStereotypeEditModel model = editor.getModelStorage().getEditModelFactory().createProfileStereotype();
		model.setEObject(((Profile) diagram.getSourceObject()).createOwnedStereotype("Tagged", false));
		// a node the diagram file holds (a locked diagram takes no new child)
		diagram.getChildEditModels().add(model);
		// the loading job's steps, with the editor's context
		diagram.regenerateCode(editor.getModelStorage().getCreationCommandFactory(), project, new NullProgressMonitor());
		diagram.refresh();
		diagram.layoutAll();
		ScrollingGraphicalViewer viewer = show(diagram);
		EditPart part = (EditPart) viewer.getEditPartRegistry().get(model);
		viewer.select(part);
		ContextMenuProvider menu = menuOf(viewer);
		menu.menuAboutToShow(menu);

		assertTrue(diagram.isLocked() && part instanceof ProfileStereotypeEditPart);
		IMenuManager newMenu = menu.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		assertTrue(newMenu != null && indexOf(newMenu, Messages.getMessage(184)) < 0);
	}

	/**
	 * A metaclass node's menu is the policy factory's element menu (the name slot), not the
	 * stereotype's, whose entries take a stereotype's model.
	 */
	@Test
	public void metaclassMenuIsTheElementMenu() throws Exception {
		DiagramEditModel diagram = load("prMetaclass");
		ProfileMetaClassEditModel model = editor.getModelStorage().getEditModelFactory().createProfileMetaClass();
		model.setEObject(UMLFactory.eINSTANCE.createClass());
		diagram.getChildEditModels().add(model);
		diagram.regenerateCode(editor.getModelStorage().getCreationCommandFactory(), project, new NullProgressMonitor());
		diagram.refresh();
		diagram.layoutAll();
		ScrollingGraphicalViewer viewer = show(diagram);
		EditPart part = (EditPart) viewer.getEditPartRegistry().get(model);
		viewer.select(part);
		ContextMenuProvider menu = menuOf(viewer);
		menu.menuAboutToShow(menu);

		assertTrue(part instanceof ProfileMetaClassEditPart && menu.getItems().length > 0);
	}

	/**
	 * The profile elements entry's step after its selection (the command it makes of a chosen
	 * stereotype, run as the menu runs it) binds a new stereotype node to the stereotype without
	 * an error dialog; behind the licence the locked diagram takes no new child, so the node stays
	 * off it.
	 */
	@Test
	public void profileElementsEntryMakesTheStereotypeNode() throws Exception {
		DiagramEditModel diagram = load("prElements");
		Stereotype stereotype = ((Profile) diagram.getSourceObject()).createOwnedStereotype("Placed", false);
		GraphicalEditPart part = (GraphicalEditPart) show(diagram).getContents();
		CompoundCommand command = new ProfileElementsCommand(part, new Object[] { stereotype }, new Point(10, 10));
		final Display display = Display.getCurrent();
		final int[] closed = { 0 };
		// an error dialog would block the UI thread: closed as a user would close it
		Runnable closer = new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					Object window = shells[i].getData();
					if (window instanceof Window && !(window instanceof IWorkbenchWindow)
							&& !(window instanceof ProgressMonitorDialog)) {
						closed[0]++;
						((Window) window).close();
					}
				}
				display.timerExec(200, this);
			}
		};
		display.timerExec(200, closer);
		try {
			command.execute();
		} finally {
			display.timerExec(-1, closer);
		}

		ProfileDiagramPopulator populator = (ProfileDiagramPopulator) command.getCommands().get(0);
		assertTrue(closed[0] == 0 && populator.createdModels.size() == 1);
		SchemaEditModel node = (SchemaEditModel) populator.createdModels.get(0);
		assertTrue(node.getSourceObject() == stereotype);
		assertTrue(diagram.isLocked() && !diagram.getChildEditModels().contains(node));
	}

	/** The diagram of a new profile diagram file, loaded through the editor's context. */
	private DiagramEditModel load(String projectName) throws Exception {
		project = JavaProjects.create(projectName);
		IFile file = NewDiagrams.create("com.obvelin.uml.ProfileDiagramNewWizard", project, "menu.prd");
		editor = new ProfileDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		NewDiagrams.awaitReady(diagram); // the load job reads the profile; the test's steps follow it
		// the editor's context, which its setInput gives the diagram it opens
		diagram.setDomainFactory(editor.getModelStorage());
		return diagram;
	}

	private ScrollingGraphicalViewer show(DiagramEditModel diagram) {
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		return viewer;
	}

	private ContextMenuProvider menuOf(ScrollingGraphicalViewer viewer) {
		// the editor's actions the menu places (registered when the editor opens)
		NewDiagrams.registerMenuActions(editor, "item-zoom-in", "item-zoom-out", "item-zoom-none", "item-zoom-fit-window");
		return editor.createContextMenuProvider(viewer);
	}

	private static int indexOf(IContributionManager menu, String text) {
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof ActionContributionItem
					&& text.equals(((ActionContributionItem) items[i]).getAction().getText())) {
				return i;
			}
		}
		return -1;
	}
}
