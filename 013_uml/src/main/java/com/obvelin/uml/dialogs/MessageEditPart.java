/*
 * Message connection part whose menu adds a licensed action, an optional message command and the
 * open-source entry, all before the inherited entries.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class MessageEditPart extends WireLayoutBase implements
		SequenceActionProvider {

	@Override
	public void contributeMenu(IMenuManager menu) {
		addLicensedAction(menu);

		addModelItem(menu);
		addOpenSourceMenu(menu);
		super.contributeMenu(menu);
	}

	private void addModelItem(IMenuManager menu) {
		SchemaEditModel edit = (SchemaEditModel) getEditPart().getModel();
		// The message command is offered only when the model has a Java element and its diagram's
		// type equals "b"; if either check fails, the menu is left unchanged.
		if ((IMethod) edit.getJavaElement() == null)
			return;

		if (!"b".equals(((DiagramEditModel) edit
				.getDiagram()).getType()))
			return;

		Action messageCommand = new MessageCommandAction(this,
				Messages.getString(1366), null);
		messageCommand.setImageDescriptor(Images.MESSAGE_COMMAND);
		menu.insertAfter("group-model", messageCommand);
	}

	/**
	 * Casts the connection model; a model that is not an AbstractMessageEditModel throws
	 * ClassCastException.
	 */
	public AbstractMessageEditModel getMessageModel() {
		return (AbstractMessageEditModel) getConnectionModel();
	}

}
