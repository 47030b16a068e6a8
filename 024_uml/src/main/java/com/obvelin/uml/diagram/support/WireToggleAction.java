/*
 * A check-box menu action that turns one of two wire kinds on or off for a diagram. The
 * constructor sets the checked state from the diagram's current options. run combines the new
 * checked state with the other kind's current state into one option value and wraps it in a
 * WireToggleCommand. When a kind is switched on, run chains a creation command after the toggle.
 * The whole chain runs on the diagram command stack.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;

public class WireToggleAction extends Action {

	private DiagramEditPart editPart;
	private String wireKind;

	/**
	 * The constructor is private, so these two factories are the only way to build the action, and
	 * each passes a known kind.
	 */
	public static Action createDependencyAction(String text,
			DiagramEditPart editPart) {
		return new WireToggleAction(text, editPart, KIND_DEPENDENCY);
	}

	public static Action createExtensionAction(String text,
			DiagramEditPart editPart) {
		return new WireToggleAction(text, editPart, KIND_EXTENSION);
	}

	/**
	 * Kinds are compared with equals, so only these exact strings are accepted.
	 */
	private static final String KIND_DEPENDENCY = "dependency";
	private static final String KIND_EXTENSION = "extension";

	private WireToggleAction(String text, DiagramEditPart editPart,
			String wireKind) {
		super(text, AS_CHECK_BOX);
		this.editPart = editPart;
		this.wireKind = wireKind;
		// The initial check state mirrors the diagram's current setting for this kind.
		if (wireKind.equals(KIND_DEPENDENCY)) {
			setChecked(DiagramOptionsHelper.showsWires(editPart));
		} else if (wireKind.equals(KIND_EXTENSION)) {
			setChecked(DiagramOptionsHelper.showsUnusedWires(editPart));
		} else {
			// No factory passes another kind, so this branch throws only if a new kind is added
			// without handling it here.
			throw new IllegalStateException();
		}
	}

	public void run() {
		Diagram diagram = (Diagram) editPart.getModel();
		// Stays null when a kind is switched off, so only the toggle command runs then.
		ICommandProxy dependencyCommand = null;
		// 7: dependency wires, 8: extension wires, 15: both
		int option = 0;
		if (wireKind.equals(KIND_DEPENDENCY)) {
			if (isChecked()) {
				// isChecked already holds the new state here. Turning dependency wires on while
				// extension wires are shown gives 15, and otherwise 7.
				option = DiagramOptionsHelper.showsUnusedWires(editPart) ? 15 : 7;
				dependencyCommand = new ICommandProxy(
						new CreateProjectCommand(editPart));
			} else {
				// Turning dependency wires off keeps extension wires at 8 if they are shown, or
				// else clears both to 0.
				option = DiagramOptionsHelper.showsUnusedWires(editPart) ? 8 : 0;
			}
		} else if (wireKind.equals(KIND_EXTENSION)) {
			if (isChecked()) {
				// Turning extension wires on gives 15 if dependency wires are shown, or else 8.
				option = DiagramOptionsHelper.showsWires(editPart) ? 15 : 8;
				dependencyCommand = new ICommandProxy(
						new CreateDependencyCommand(editPart));
			} else {
				// Turning extension wires off leaves 7 if dependency wires are shown, or else 0.
				option = DiagramOptionsHelper.showsWires(editPart) ? 7 : 0;
			}
		}
		// The editing domain is taken from the diagram model itself, not from the edit part.
		TransactionalEditingDomain ed = TransactionUtil
				.getEditingDomain(diagram);
		Command command = new ICommandProxy(new WireToggleCommand(this, ed,
				MessageBundle.getString(1549), null, diagram, option));
		if (dependencyCommand != null) {
			// In the chain, the option change runs first and the creation command second.
			command = command.chain(dependencyCommand);
		}
		// Running the chain on the diagram command stack lets one undo revert both steps together.
		editPart.getDiagramEditDomain().getDiagramCommandStack().execute(
				command);
	}
}
