/*
 * Builds the GEF delete command for a wire. Plain wires get the inherited delete commands. A
 * generalization wire walks its incoming wires once: plain ones are deleted normally, the first
 * generalization becomes the root with its own GeneralizationWireCommand, and later
 * generalizations are initialized against that root. A ConfirmableCommand for the wire itself ends
 * the compound.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;

public class WireDeletePolicy extends WireDeleteCommandPolicy {

	@Override
	public Command getDeleteCommand(GroupRequest request) {
		CompoundCommand result = new CompoundCommand();
		WireEditModel wire = (WireEditModel) getHost().getModel();
		if (wire instanceof GeneralizationEditModel) {
			addDeleteCommands((GeneralizationEditModel) wire, result);
		} else {
			super.addDeleteCommands(wire, result);
		}
		return result;
	}

	/**
	 * Example: in-wires [plain A, generalization G1, plain B, generalization G2] yield delete(A),
	 * a command for G1, delete(B), G2 initialized against G1, and then the confirmation for the
	 * wire.
	 */
	private void addDeleteCommands(GeneralizationEditModel wire, CompoundCommand result) {
		GeneralizationEditModel rootGeneralization = null;
		Iterator wireEnum = wire.getInWires().iterator();
		while (wireEnum.hasNext()) {
			Object wireItem = wireEnum.next();
			if (!(wireItem instanceof GeneralizationEditModel)) {
				// The static type WireEditModel binds this call to the inherited overload, not to
				// this private one.
				addDeleteCommands((WireEditModel) wireItem, result);
			} else {
				rootGeneralization = (GeneralizationEditModel) wireItem;
				GeneralizationWireCommand imageCommand = new GeneralizationWireCommand();
				imageCommand.setWire(rootGeneralization);
				result.add(imageCommand);
				// Stops at the first generalization, so the next loop resumes right after it with
				// the root already set.
				break;
			}
		}
		// Continues the same iterator. Every generalization after the root is initialized against
		// the root, and other wires get ordinary delete commands. When no generalization exists,
		// this loop never runs.
		while (wireEnum.hasNext()) {
			WireEditModel wireItem = (WireEditModel) wireEnum.next();
			if (wireItem instanceof GeneralizationEditModel) {
				GeneralizationWireCommand command = new GeneralizationWireCommand();
				command.init((GeneralizationEditModel) wireItem, rootGeneralization);
				result.add(command);
			} else {
				addDeleteCommands(wireItem, result);
			}
		}
		// Added last, so the compound command runs it after every in-wire command.
		ConfirmableCommand cfmation = new ConfirmableCommand();
		cfmation.setWire(wire);
		result.add(cfmation);
	}

}
