package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.OpenMethodEditorAction;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import com.obvelin.uml.dialogs.ClassDialog;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.uml2.uml.UMLFactory;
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
		ClassDiagramEditModel diagram = createDiagram();
		diagram.getChildEditModels().add(EditmodelFactory.defaultFactory.createClassEditModel());

		ContextMenuProvider menu = showMenu(diagram, new Object[0]);
		assertNotNull(menu.find("item-zoom-in"));
		boolean arrange = false;
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			arrange |= items[i] instanceof ActionContributionItem
					&& Messages.getMessage(614).equals(((ActionContributionItem) items[i]).getAction().getText());
		}
		assertTrue(arrange);
	}

	/** A selected generalization, a wire part of another branch than WireEditPart2, gets the menu. */
	@Test
	public void selectedGeneralizationGetsTheMenu() {
		ClassDiagramEditModel diagram = createDiagram();
		ClassEditModel subclass = EditmodelFactory.defaultFactory.createClassEditModel();
		ClassEditModel superclass = EditmodelFactory.defaultFactory.createClassEditModel();
		diagram.getChildEditModels().add(subclass);
		diagram.getChildEditModels().add(superclass);
		GeneralizationEditModel generalization = EditmodelFactory.defaultFactory.createGeneralizationEditModel();
		generalization.setSourceEnd(EditmodelFactory.defaultFactory.createAssociationEndEditModel());
		generalization.setTargetEnd(EditmodelFactory.defaultFactory.createAssociationEndEditModel());
		generalization.setSource(subclass);
		generalization.setTarget(superclass);
		subclass.getOutWires().add(generalization);
		superclass.getInWires().add(generalization);

		assertNotNull(showMenu(diagram, new Object[] { generalization }).find(ActionFactory.UNDO.getId()));
	}

	/**
	 * A selected interface provider wire gets the wire menu of the policy factory's transient
	 * policy, the slot its part asks: in a diagram that is not interactive it holds the Properties
	 * entry.
	 */
	@Test
	public void selectedInterfaceProviderGetsTheWireMenu() {
		ClassDiagramEditModel diagram = createDiagram();
		diagram.getOptions().setInteractive(false);
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		InterfaceEditModel priced = EditmodelFactory.defaultFactory.createInterfaceEditModel();
		diagram.getChildEditModels().add(order);
		diagram.getChildEditModels().add(priced);
		InterfaceProviderEditModel provider = EditmodelFactory.defaultFactory.createInterfaceProviderEditModel();
		provider.setSourceEnd(EditmodelFactory.defaultFactory.createAssociationEndEditModel());
		provider.setTargetEnd(EditmodelFactory.defaultFactory.createAssociationEndEditModel());
		provider.setSource(order);
		provider.setTarget(priced);
		order.getOutWires().add(provider);
		priced.getInWires().add(provider);

		assertNotNull(findAction(showMenu(diagram, new Object[] { provider }), Messages.getMessage(166)));
	}

	/**
	 * A selected class adds its command policy's classifier menu: the New submenu, Delete and the
	 * size entries, whose Auto Size sizes the class to its content, undoably, and whose first entry
	 * runs its own layout reset (its label, not the sibling entry's); in a diagram that is
	 * not interactive its Properties entry builds the class dialog.
	 */
	@Test
	public void selectedClassGetsTheClassifierMenu() throws Exception {
		IProject project = JavaProjects.withSource("classMenu", "src").getProject();
		project.getFolder("src/shop").create(true, true, null);
		project.getFile("src/shop/Order.java").create(
				new ByteArrayInputStream("package shop;\npublic class Order {\n}\n".getBytes()), true, null);
		ClassDiagramEditModel diagram = createDiagram();
		diagram.getOptions().setInteractive(false);
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		order.setQualifiedName("shop.Order");
		diagram.getChildEditModels().add(order);
		order.generateCode(diagram.getController().getCreationCommandFactory(), project, new NullProgressMonitor());
		order.setSize(new Dimension(400, 300));

		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		ContextMenuProvider menu = showClassMenu(viewer, diagram, order);
		assertNotNull(menu.find(IPopupMenuConstants.ITEM_NEW));
		assertNotNull(findAction(menu, Messages.getMessage(215)));
		findAction(menu, Messages.getMessage(198)).run();
		assertFalse(new Dimension(400, 300).equals(order.getSize()));
		viewer.getEditDomain().getCommandStack().undo();
		assertEquals(new Dimension(400, 300), order.getSize());
		ScrollingGraphicalViewer resetViewer = new ScrollingGraphicalViewer();
		findAction(showClassMenu(resetViewer, diagram, order), Messages.getMessage(194)).run();
		assertEquals(Messages.getMessage(194), resetViewer.getEditDomain().getCommandStack().getUndoCommand().getLabel());
		resetViewer.getEditDomain().getCommandStack().undo();
		assertEquals(new Dimension(400, 300), order.getSize());

		IAction properties = findAction(showClassMenu(new ScrollingGraphicalViewer(), diagram, order),
				Messages.getMessage(166));
		try {
			properties.run();
			fail();
		} catch (NullPointerException e) {
			// the class dialog is built on the class's Java type, which only the licensed project
			// model gives
			boolean classDialog = false;
			for (StackTraceElement frame : e.getStackTrace()) {
				classDialog |= frame.getClassName().equals(ClassDialog.class.getName());
			}
			assertTrue(classDialog);
		}
	}

	/**
	 * A selected operation gets the operation handler's menu from the policy factory's slot its
	 * part asks: in a diagram that is not interactive its Properties entry runs the method dialog's
	 * opener, which stops there when no Java method stands behind the operation (this one has no
	 * class).
	 */
	@Test
	public void selectedOperationGetsTheOperationMenu() {
		ClassDiagramEditModel diagram = createDiagram();
		diagram.getOptions().setInteractive(false);
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		CompartmentEditModel operations = EditmodelFactory.defaultFactory.createCompartmentEditModel();
		MethodEditModel total = EditmodelFactory.defaultFactory.createMethodEditModel();
		total.setEObject(UMLFactory.eINSTANCE.createOperation());
		diagram.getChildEditModels().add(order);
		order.getChildEditModels().add(operations);
		operations.getChildEditModels().add(total);

		IAction properties = findAction(showMenu(diagram, new Object[] { total }), Messages.getMessage(166));
		try {
			properties.run();
			fail();
		} catch (NullPointerException e) {
			assertEquals(OpenMethodEditorAction.class.getName(), e.getStackTrace()[0].getClassName());
		}
	}

	/**
	 * The menu with the class's part selected. Without a licence the project model answers no
	 * associations (the disabled model's null), so building stops at the associations submenu.
	 */
	private static ContextMenuProvider showClassMenu(ScrollingGraphicalViewer viewer, ClassDiagramEditModel diagram,
			ClassEditModel selected) {
		ContextMenuProvider menu = createMenu(viewer, diagram, new Object[] { selected });
		try {
			menu.menuAboutToShow(menu);
			fail();
		} catch (NullPointerException e) {
			// ClassifierEditSynchronizer.getUnshownAssociations
		}
		return menu;
	}

	private static IAction findAction(IContributionManager menu, String text) {
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof ActionContributionItem
					&& text.equals(((ActionContributionItem) items[i]).getAction().getText())) {
				return ((ActionContributionItem) items[i]).getAction();
			}
			if (items[i] instanceof IContributionManager) {
				IAction action = findAction((IContributionManager) items[i], text);
				if (action != null) {
					return action;
				}
			}
		}
		return null;
	}

	private static ClassDiagramEditModel createDiagram() {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		diagram.setGridVisible(true);
		return diagram;
	}

	/** The editor's menu on the diagram, with the parts of the given models selected, shown. */
	private static ContextMenuProvider showMenu(ClassDiagramEditModel diagram, Object[] selected) {
		ContextMenuProvider menu = createMenu(new ScrollingGraphicalViewer(), diagram, selected);
		menu.menuAboutToShow(menu);
		return menu;
	}

	/** The editor's menu on the diagram, with the parts of the given models selected. */
	private static ContextMenuProvider createMenu(ScrollingGraphicalViewer viewer, ClassDiagramEditModel diagram,
			Object[] selected) {
		ClassDiagramEditor editor = new ClassDiagramEditor();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		for (int i = 0; i < selected.length; i++) {
			viewer.appendSelection((EditPart) viewer.getEditPartRegistry().get(selected[i]));
		}
		// the editor's actions the menu places (registered when the editor opens)
		NewDiagrams.registerMenuActions(editor, "item-zoom-in", "item-zoom-out", "item-zoom-none", "item-zoom-fit-window");
		return editor.createContextMenuProvider(viewer);
	}
}
