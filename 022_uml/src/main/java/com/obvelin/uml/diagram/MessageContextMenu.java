package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * Context menu contributions for message edit parts.
 */
public class MessageContextMenu extends AbstractEditAction implements EditPartExtension {
	
	@Override
	public  void buildMenu(IMenuManager menu) {
		// Order of entries: leading actions, the insert action, trailing actions, then the
		// superclass entries.
		addLeadingActions(menu);
		addInsertAction(menu);
		addTrailingActions(menu);
		super.buildMenu(menu);
	}
	
	private void addInsertAction(IMenuManager menu) {
		SchemaEditModel model = (SchemaEditModel) getSelectedPart().getModel();
		// only offered when the model is bound to a Java method
		IMethod method=(IMethod)model.getJavaElement();
		if(method==null){
			return;
		}
		String diagramID =((DiagramEditModel) model.getDiagram()).getDiagramId();
		// only offered for diagrams of kind "b"
		if (!"b".equals(diagramID)) {
			return;
		}
		Action action = new Action(Messages.getMessage(1366), null) {
			// The insert command is run only if one is created; refresh runs in either case.
			public void run() {
				Command command = DiagramNameHelper.getModelServices().createInsertCommand(
						getSelectedPart());
				if (command != null) {
					executeCommand(command);
				}
				refresh();
			}
		};
		action.setImageDescriptor(DiagramImages.sequenceDiagramOn);
		// Placed after the "group-model" entry of the menu.
		menu.insertAfter("group-model", action);
	}

	/**
	 * Gets the message editModel.
	 * @return the host model cast to an AbstractMessageEditModel.
	 */
	public AbstractMessageEditModel getMessageEditModel() {
		return (AbstractMessageEditModel) getHostModel();
	}

}
