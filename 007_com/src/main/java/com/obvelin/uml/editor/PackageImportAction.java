/*
 * Import action that places an element on the diagram as a node view at a given location. It tries
 * the action's edit part first, then each of its direct children, and returns the first
 * view-creation command that can execute, or null when none can.
 */
package com.obvelin.uml.editor;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.ui.IWorkbenchPage;

public class PackageImportAction extends AbstractElementImportAction {

	public static final String actionId = "PackageImportAction";
	public PackageImportAction(IWorkbenchPage page) {
		super(page);
		setId(actionId);
	}

	@Override
	public Command createCommand(EObject object, IElementType elementType, Point location) {
		
		Class kind = org.eclipse.gmf.runtime.notation.Node.class;
		// DiagramCommandFactory.createHintedViewCommand wraps the element and type in an
		// ElementAdaptable, takes the semantic hint when the type is hinted, and asks the edit
		// part for its command.
		org.eclipse.gef.commands.Command cmd = DiagramCommandFactory.createHintedViewCommand(elementType, object, kind, location, editPart);
		if( cmd != null && cmd.canExecute() ) {
			return cmd;
		}
		// Only direct children are searched, not deeper descendants.
		for( Object child : editPart.getChildren() ) {
			cmd = DiagramCommandFactory.createHintedViewCommand(elementType, object, kind, location, (IGraphicalEditPart)child);
			if( cmd != null && cmd.canExecute() ) {
				return cmd;
			}
		}
		return null;
	}

	@Override
	public Collection getElements(IGraphicalEditPart ownerGraphicalEditPart) {
		return RelationshipCollector.collectNamedElements(editPart, false);
	}

}
