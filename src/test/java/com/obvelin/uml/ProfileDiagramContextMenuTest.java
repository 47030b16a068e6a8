package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

@RunWith(InHost.class)
public class ProfileDiagramContextMenuTest {

	/**
	 * Behind the profile editor's licence check (its setInput), the diagram of a new profile
	 * diagram file, loaded through the editor's context, gets the profile diagram part, whose menu
	 * (the policy factory's profile slot) offers the profile entries in the New group, the second
	 * inserted above the first, beside the diagram's Arrange.
	 */
	@Test
	public void diagramMenuOffersTheProfileEntries() throws Exception {
		IProject project = JavaProjects.create("prMenu");
		IFile file = NewDiagrams.create("com.obvelin.uml.ProfileDiagramNewWizard", project, "menu.prd");
		ProfileDiagramEditor editor = new ProfileDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		// the editor's context, which its setInput gives the diagram it opens
		diagram.setStyle(editor.getModelStorage());

		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		// the editor's actions the menu places (registered when the editor opens)
		ActionRegistry registry = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		String[] ids = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), GEFActionConstants.ALIGN_TOP,
				GEFActionConstants.ALIGN_BOTTOM, GEFActionConstants.ALIGN_LEFT, GEFActionConstants.ALIGN_RIGHT,
				GEFActionConstants.ALIGN_CENTER, GEFActionConstants.ALIGN_MIDDLE, "item-group", "item-ungroup",
				"item-zoom-in", "item-zoom-out", "item-zoom-none", "item-zoom-fit-window" };
		for (int i = 0; i < ids.length; i++) {
			Action action = new Action(ids[i]) {
			};
			action.setId(ids[i]);
			registry.registerAction(action);
		}
		ContextMenuProvider menu = editor.createContextMenuProvider(viewer);
		menu.menuAboutToShow(menu);

		int stereotypes = indexOf(menu, Messages.getMessage(1191));
		int elements = indexOf(menu, Messages.getMessage(1192));
		assertTrue(elements >= 0 && stereotypes > elements);
		assertTrue(indexOf(menu, Messages.getMessage(614)) >= 0);
	}

	private static int indexOf(ContextMenuProvider menu, String text) {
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
