package com.obvelin.uml;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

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

@RunWith(InHost.class)
public class ClassDiagramContextMenuTest {

	/**
	 * With nothing selected, the class diagram editor's menu holds the entries of the diagram
	 * part: the editor's zoom entries and the diagram's Arrange.
	 */
	@Test
	public void diagramMenuHoldsTheDiagramEntries() {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.setStyle(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		diagram.setGridVisible(true);
		diagram.getSourceWires().add(EditmodelFactory.defaultFactory.createClassEditModel());

		ClassDiagramEditor editor = new ClassDiagramEditor();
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
		assertNotNull(menu.find("item-zoom-in"));
		boolean arrange = false;
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			arrange |= items[i] instanceof ActionContributionItem
					&& Messages.getMessage(614).equals(((ActionContributionItem) items[i]).getAction().getText());
		}
		assertTrue(arrange);
	}
}
