package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.NewDiagrams;
import com.obvelin.uml.diagram.ComponentEditPart;
import com.obvelin.uml.diagram.ComponentRealizeModelCreator;
import com.obvelin.uml.diagram.ConnectionFigureEditPart;
import com.obvelin.uml.diagram.DefaultEditModelProvider3;
import com.obvelin.uml.diagram.LayoutContainerEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

@RunWith(InHost.class)
public class ComponentDiagramEditorTest {

	/**
	 * The .epd file the EMF New wizard writes opens in the EMF component editor; behind the
	 * licence check of its setInput the editor loads it through its context, its part factory
	 * builds the diagram part and the part of a component made by the component tool, and its
	 * tool bar starts on the select tool.
	 */
	@Test
	public void newDiagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("epdEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.ComponentDiagramNewWizard", project, null);
		assertEquals(ComponentDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());

		ComponentDiagramEditor editor = new ComponentDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel component = new DefaultEditModelProvider3().map(diagram);
		diagram.addChild(component);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutContainerEditPart);
		assertTrue(parts.createEditPart(null, component) instanceof ComponentEditPart);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}

	/**
	 * A realize wire between two components takes its menu and double-click from the Ecore policy
	 * factory's transient slot: the wire handler, whose menu (right-clicked through the editor's
	 * context menu) holds its layout entry. Before: NullPointerException (the slot gave no handler),
	 * then ClassCastException (the editor's menu cast the selected wire to a 013 part).
	 */
	@Test
	public void realizeWireGetsTheWireMenu() throws Exception {
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.ComponentDiagramNewWizard",
				JavaProjects.create("epdWire"), null);
		ComponentDiagramEditor editor = new ComponentDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		diagram.layoutAll();
		diagram.setGridVisible(true);
		GraphicalEditModel component = new DefaultEditModelProvider3().map(diagram);
		GraphicalEditModel realized = new DefaultEditModelProvider3().map(diagram);
		diagram.getChildEditModels().add(component);
		diagram.getChildEditModels().add(realized);
		WireEditModel wire = (WireEditModel) new ComponentRealizeModelCreator().map(diagram);
		wire.setSourceEnd(EditmodelFactory.defaultFactory.createComponentEndEditModel());
		wire.setTargetEnd(EditmodelFactory.defaultFactory.createComponentEndEditModel());
		wire.setSource(component);
		wire.setTarget(realized);
		component.getOutWires().add(wire);
		realized.getInWires().add(wire);

		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		ConnectionFigureEditPart part = (ConnectionFigureEditPart) viewer.getEditPartRegistry().get(wire);
		viewer.select(part);
		// the editor's actions the menu places (registered when the editor opens)
		NewDiagrams.registerMenuActions(editor);
		ContextMenuProvider menu = editor.createContextMenuProvider(viewer);
		menu.menuAboutToShow(menu);
		assertNotNull(menu.find("item-wire-layout"));
		part.performRequest(new Request(RequestConstants.REQ_OPEN));
	}
}
