/*
 * Context-menu helper for message edit parts. It adds leading actions, then an optional
 * model-group action, then trailing actions, and finally the superclass entries. The model-group
 * action runs a command that CommandFactory builds for the part.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

import com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class MessageEditPart extends AbstractEditPartHelper implements ContextMenuHelper {
	public MessageEditPart() {
		super();

	}


	@Override
	public void fillContextMenu(IMenuManager installableMenu) {
		addLeadingActions(installableMenu);
		
		
		addModelGroupAction(installableMenu);
		addTrailingActions(installableMenu);
		
		super.fillContextMenu(installableMenu);
		
	}

	/**
	 * Adds an action to the model group when the model has a method and
	 * its diagram is of kind "b".
	 */
	private void addModelGroupAction(IMenuManager contextMenu) {
		// These casts assume the part's model is a SchemaEditModel whose Java element is an
		// IMethod and whose diagram is a DiagramEditModel; any other type throws
		// ClassCastException.
		SchemaEditModel parent = (SchemaEditModel) getEditPart().getModel();
		IMethod method = (IMethod) parent.getJavaElement();
		if (method==null)	return;
		DiagramEditModel diagramEditModel = (DiagramEditModel)parent.getDiagram();
		if (!"b".equals(diagramEditModel.getKind())){
			return;
		}
		Action action = new Action(Messages.getString(1366),null) {
			public void run() {
				Command command = CommandFactory.getInstance().createCommand(getEditPart());
				if (command != null)
					executeCommand(command);
				// The view is refreshed even when the factory returns no command.
				refreshView();
			}
		};
		action.setImageDescriptor(EditorImages.MESSAGE_ACTION_ICON);
		String id = "group-model";
		// JFace's insertAfter rejects an unknown id, so an entry with id "group-model" has to be
		// in the menu before this runs.
		contextMenu.insertAfter(id, action);
	}

	/**
	 * @return Returns the messageModel.
	 */
	public AbstractMessageEditModel getMessageModel() {
		return (AbstractMessageEditModel) getElementModel();
	}

	
}
