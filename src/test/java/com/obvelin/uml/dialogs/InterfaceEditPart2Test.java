/*
 * Checks the interface menu of a class diagram shown in a viewer filled by the class diagram
 * editor's edit-part factory. The first test puts a class and an interface joined by a
 * generalization model on a diagram and selects the interface. Building the context menu is shown
 * to throw a NullPointerException from within the interface menu. The menu's Add action is then
 * run directly and undone on the viewer's command stack, with the interface's dirty flag as the
 * marker. The second test runs Add on an interface with no wires.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.NewDiagrams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvelin.host.InHost;
import com.obvelin.uml.ClassDiagramEditor;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class InterfaceEditPart2Test {

	/**
	 * A selected interface of a class diagram takes its menu from the interface menu
	 * (InterfaceEditPart2; without a licence building stops at the associations submenu, before its
	 * own entries). Its Add entry runs on the viewer's command stack: the interface and its wires
	 * are shown and placed, undoably.
	 */
	@Test
	public void interfaceMenuAddsTheInterfaceUndoably() {
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		ClassDiagramEditModel diagram = factory.createClassDiagramEditModel();
		diagram.setPreference(factory.createUMLClassDiagramPreference());
		// The domain factory comes from the editor registry for the two keys shown. layoutAll runs
		// before any child models are added.
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		ClassEditModel order = factory.createClassEditModel();
		InterfaceEditModel payable = factory.createInterfaceEditModel();
		diagram.getChildEditModels().add(order);
		diagram.getChildEditModels().add(payable);
		GeneralizationEditModel realization = factory.createGeneralizationEditModel();
		realization.setSourceEnd(factory.createAssociationEndEditModel());
		realization.setTargetEnd(factory.createAssociationEndEditModel());
		realization.setSource(order);
		realization.setTarget(payable);
		// The wire is added to both ends' lists, the class's out-wires and the interface's
		// in-wires, so the link is visible from each side.
		order.getOutWires().add(realization);
		payable.getInWires().add(realization);

		ClassDiagramEditor editor = new ClassDiagramEditor();
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		// The edit-part registry maps each model to the part the factory made for it; this gives
		// the interface's part.
		AbstractGraphicalEditPart part = (AbstractGraphicalEditPart) viewer.getEditPartRegistry().get(payable);
		viewer.appendSelection(part);
		// the editor's actions the menu places (registered when the editor opens)
		NewDiagrams.registerMenuActions(editor);
		ContextMenuProvider menu = editor.createContextMenuProvider(viewer);
		try {
			// Building the menu is expected to throw, and fail() catches the case where it does
			// not. The catch then requires some stack frame to belong to the interface menu class,
			// proving that menu building reached it.
			menu.menuAboutToShow(menu);
			fail();
		} catch (NullPointerException e) {
			boolean interfaceMenu = false;
			for (StackTraceElement frame : e.getStackTrace()) {
				interfaceMenu |= frame.getClassName().equals(InterfaceEditPart2.class.getName());
			}
			assertTrue(interfaceMenu);
		}

		// A fresh interface menu is bound to the same edit part, so Add can be run without going
		// through the failing menu build.
		InterfaceEditPart2 interfaceMenu = new InterfaceEditPart2();
		interfaceMenu.setEditPart(part);
		// The dirty flag is false before Add, true after it, and false again after undo.
		assertFalse(payable.isDirty());
		interfaceMenu.createAddAction().run();
		assertTrue(payable.isDirty());
		CommandStack stack = viewer.getEditDomain().getCommandStack();
		// The label is looked up in the message table. Requiring it on the undo command shows that
		// Add went through the viewer's command stack, which is why undo can revert it.
		assertEquals(Messages.getString(1286), stack.getUndoCommand().getLabel());
		stack.undo();
		assertFalse(payable.isDirty());
	}

	/** The interface menu's Add entry on an interface that has no wires shows the interface. */
	@Test
	public void addOnAnInterfaceWithoutWires() {
		EditmodelFactory factory = EditmodelFactory.defaultFactory;
		ClassDiagramEditModel diagram = factory.createClassDiagramEditModel();
		diagram.setPreference(factory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		InterfaceEditModel payable = factory.createInterfaceEditModel();
		diagram.getChildEditModels().add(payable);

		ClassDiagramEditor editor = new ClassDiagramEditor();
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		InterfaceEditPart2 interfaceMenu = new InterfaceEditPart2();
		interfaceMenu.setEditPart((AbstractGraphicalEditPart) viewer.getEditPartRegistry().get(payable));
		// Add must still work when the interface's wire lists are empty; only the dirty flag is
		// checked here.
		interfaceMenu.createAddAction().run();
		assertTrue(payable.isDirty());
	}
}
