/*
 * Menu action that gathers the current diagram's classifier models and wires them with a
 * WireEditModelsCommand. It then re-lays out the diagram, running both steps as one chained
 * command on the editor's command stack.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.WireEditModelsCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

class ArrangeAction2 extends Action {

	final EditPartActionContributor owner;
	private final int kind;
	private final String label;

	ArrangeAction2(EditPartActionContributor owner, String text,int kind,String label) {
        super(text);
		this.owner = owner;
		this.kind = kind;
		this.label = label;
	}

	public void run() {
		List models = new ArrayList();
		// This is read before updateState runs, because updateState clears the edit part and
		// getEditPartModel then returns null.
		GraphicalEditModel nem = owner.getEditPartModel();
		// kind 4 also collects packages
		owner.collectModels(models, kind==4);
		WireEditModelsCommand arrangeCommand = new WireEditModelsCommand(label);
        // The same kind value picks the wiring options and decides whether packages are collected.
        arrangeCommand.setWireOptions(kind);
        arrangeCommand.setSelectedObjects(models.toArray());
        
        Command command = new ArrangeCommand(this,nem);
		// chain runs the wiring command first and ArrangeCommand's layout2 second, so both go onto
		// the command stack together.
		owner.executeCommand(arrangeCommand.chain(command));
		owner.updateState();
	}
}
