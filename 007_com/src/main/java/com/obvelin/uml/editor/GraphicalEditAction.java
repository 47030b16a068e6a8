/*
 * Base for workbench actions that place views of chosen model elements on a diagram. The selection
 * handler records the single selected graphical edit part, and a caller sets the drop location.
 * The element dialog lets the user pick elements, and one view-creation command is built for each
 * matching element type. The executable commands are chained and run on that edit part's command
 * stack. Subclasses supply the run and refresh behaviour.
 */
package com.obvelin.uml.editor;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchPage;

public abstract class GraphicalEditAction extends AbstractActionHandler {

	/**
	 * Target of all created views. It is changed only when the selection is exactly one graphical
	 * edit part; any other selection keeps the earlier value.
	 */
	public IGraphicalEditPart editPart;

	/**
	 * Must be set before createElementsFromDialog, which reads its x and y; a null location there
	 * throws NullPointerException.
	 */
	public Point location;

	public GraphicalEditAction(IWorkbenchPage page) {
		super(page);
	}

	public void updateSelection(IStructuredSelection selection) {
		if (selection.size() == 1
				&& selection.getFirstElement() instanceof IGraphicalEditPart)
			editPart = ((IGraphicalEditPart) selection.getFirstElement());
	}

	public abstract void doRun(IProgressMonitor progressMonitor);

	/**
	 * Collects the named elements related to the current edit part; the
	 * argument is not used.
	 */
	public Collection getElements(IGraphicalEditPart editPart) {
		return RelationshipCollector.collectNamedElements(this.editPart, true);
	}

	/**
	 * Walks the edit part tree depth first, adding the semantic element behind each graphical
	 * descendant's notation view; children of other kinds are skipped along with their subtrees.
	 */
	public void collectChildElements(IGraphicalEditPart editPart,
			Collection managedObjects) {
		Iterator iter = editPart.getChildren().iterator();
		while (iter.hasNext()) {
			Object child = iter.next();
			if (child instanceof IGraphicalEditPart) {
				IGraphicalEditPart childEditpart = (IGraphicalEditPart) child;
				managedObjects.add(childEditpart.getNotationView().getElement());
				collectChildElements(childEditpart, managedObjects);
			}
		}
	}

	/**
	 * Remove exists elements from collection "all".
	 */
	public void removeContained(Collection exists, Collection all) {
		for (Iterator iter = exists.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (all.contains(element)) {
				all.remove(element);
			}
		}
	}

	/**
	 * Nothing happens unless the dialog returns OK; all chosen elements are created at the same
	 * point.
	 */
	public void createElementsFromDialog(Collection contents) {
		ElementSelectionDialog dialog = new ElementSelectionDialog(contents,
				Collections.EMPTY_LIST, QualifiedNameLabelProvider.INSTANCE);
		if (dialog.open() == Dialog.OK) {
			Command nestcomp = null;
			org.eclipse.draw2d.geometry.Point p = new org.eclipse.draw2d.geometry.Point(
					this.location.x, this.location.y);
			Object[] array = dialog.getResult();
			for (int i = 0; i < array.length; i++) {
				EObject helm = (EObject) array[i];

				IElementType[] types = ElementTypeRegistry.getInstance()
						.getAllTypesMatching(helm);
				// An element can match several registered types, so it may get more than one
				// candidate view command.
				for (int j = 0; j < types.length; j++) {
					IElementType type = types[j];
					Command c = createCommand(helm, type, p);
					// Only executable commands are kept, and chaining them gives one compound
					// command, so the whole batch runs as one command stack entry.
					if (c != null && c.canExecute())
						if (nestcomp == null)
							nestcomp = c;
						else
							nestcomp = nestcomp.chain(c);
				}
			}

			// When no command was executable, nothing is put on the stack.
			if (nestcomp != null) {
				editPart.getDiagramEditDomain().getDiagramCommandStack()
						.execute(nestcomp);
			}
		}
	}

	/**
	 * Creates a Node view under the recorded edit part; subclasses may override it to build other
	 * commands.
	 */
	public Command createCommand(EObject helm, IElementType type,
			org.eclipse.draw2d.geometry.Point p) {
		return DiagramCommandFactory.createHintedViewCommand(type, helm,
				Node.class, p, this.editPart);
	}

	public abstract void refresh();

	public boolean hasEditPart() {
		if (editPart != null)
			return true;
		else
			return false;
	}
}
