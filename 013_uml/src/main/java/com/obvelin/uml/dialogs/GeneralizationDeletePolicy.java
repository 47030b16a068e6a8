/*
 * Builds the compound command that deletes a wire. A generalization also handles its related
 * wires: the first related generalization gets a relink command, later ones are relinked onto that
 * first, other wires are deleted, and the generalization itself is deleted last.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

public class GeneralizationDeletePolicy extends WireCompoundDeleteEditPolicy {

	@Override
	protected Command getDeleteCommand(GroupRequest deleteRequest) {
		CompoundEditCommand command = new CompoundEditCommand();
		WireEditModel wire = (WireEditModel) getHost().getModel();
		// Wires that are not generalizations get only the base delete commands.
		if (wire instanceof GeneralizationEditModel) {
			addGeneralizationDeleteCommands(
					(GeneralizationEditModel) wire,
					command);
		} else {
			super.addDeleteCommands(wire, command);
		}
		return command;
	}

	private void addGeneralizationDeleteCommands(
			GeneralizationEditModel generalization,
			CompoundCommand command) {
		// Related wires before the first generalization are deleted, and the loop stops at that
		// generalization. Example: related wires [association A, G1, association B, G2] give
		// delete A, relink G1, delete B, relink G2 onto G1, then delete the generalization.
		Iterator it = generalization.getRelatedWires().iterator();
		GeneralizationEditModel first = null;
		while (it.hasNext()) {
			Object source = it.next();
			if (source instanceof GeneralizationEditModel) {
				first = (GeneralizationEditModel) source;
				GeneralizationRelinkCommand rsc = new GeneralizationRelinkCommand();
				rsc.setGeneralization((GeneralizationEditModel) source);
				command.add(rsc);
				break;
			} else {
				addDeleteCommands((WireEditModel) source, command);
			}
		}
		// Every later generalization is relinked onto the first and other wires are deleted;
		// with none found, first stays null.
		while (it.hasNext()) {
			WireEditModel wire = (WireEditModel) it.next();
			if (wire instanceof GeneralizationEditModel) {
				GeneralizationRelinkCommand rsc = new GeneralizationRelinkCommand();
				rsc.setGeneralization(
						(GeneralizationEditModel) wire, first);
				command.add(rsc);
			} else {
				addDeleteCommands(wire, command);
			}
		}
		// Added last, so every relink and wire delete runs before the generalization itself is
		// removed.
		DeleteGeneralizationCommand dgc = new DeleteGeneralizationCommand();
		dgc.setGeneralization(generalization);
		command.add(dgc);
	}

}
