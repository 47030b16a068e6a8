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
		// Order of entries: open-source action, the insert action, sequence diagram action, then the
		// superclass entries.
		addOpenSourceAction(menu);
		addInsertAction(menu);
		addSequenceDiagramAction(menu);
		super.buildMenu(menu);
	}
	
	private void addInsertAction(IMenuManager menu) {
		SchemaEditModel model = (SchemaEditModel) getEditPart().getModel();
		// only offered when the model is bound to a Java method
		IMethod method=(IMethod)model.getModelObject();
		if(method==null){
			return;
		}
		String diagramID =((DiagramEditModel) model.getOwner()).getDiagramName();
		// only offered for diagrams of kind "b"
		if (!"b".equals(diagramID)) {
			return;
		}
		Action action = new Action(Messages.getMessage(1366), null) {
			// The insert command is run only if one is created; reset runs in either case.
			public void run() {
				Command command = DiagramNameHelper.getModelAccess().buildCommand(
						getEditPart());
				if (command != null) {
					executeCommand(command);
				}
				reset();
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
		return (AbstractMessageEditModel) getEditPartModel();
	}

}
