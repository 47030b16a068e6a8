package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * Check-box actions that toggle two packed diagram wire options. Shown wires count as 7, shown
 * unused wires as 8, and both together give 15. run builds the new packed value from this action's
 * checked state and the other option's current state, then writes it in a transactional command.
 * When the option is switched on, run chains a command that builds the matching connections. The
 * chain is executed on the diagram's command stack.
 */
public class RelationToggleAction extends Action {
	private DiagramEditPart diagramPart;
	/**
	 * Holds one of the two kind constants. The constructor rejects any other value with
	 * IllegalStateException.
	 */
	private String kind;
	private static final String DEPENDENCY_KIND = "dependency";
	private static final String EXTENSION_KIND = "extension";

	public static Action createDependencyAction(String text,
			DiagramEditPart diagramPart) {
		return new RelationToggleAction(text, diagramPart,
				DEPENDENCY_KIND);
	}

	public static Action createExtensionAction(String text,
			DiagramEditPart diagramPart) {
		return new RelationToggleAction(text, diagramPart,
				EXTENSION_KIND);
	}

	private RelationToggleAction(String text, DiagramEditPart diagramPart,
			String kind) {
		// As a check box, isChecked in run reflects the user's toggle.
		super(text, IAction.AS_CHECK_BOX);
		this.diagramPart = diagramPart;
		this.kind = kind;
		if (kind.equals(DEPENDENCY_KIND)) {
			setChecked(DiagramOptionsHelper.showsWires(diagramPart));
		} else if (kind.equals(EXTENSION_KIND)) {
			setChecked(DiagramOptionsHelper.showsUnusedWires(diagramPart));
		} else {
			throw new IllegalStateException();
		}
	}

	public void run() {
		Diagram diagram = (Diagram) this.diagramPart.getModel();
		int weight = 0;
		ICommandProxy proxy = null;
		if (this.kind.equals(DEPENDENCY_KIND)) {
			// Checking dependency while unused wires are shown gives 7 + 8 = 15; without them it
			// gives 7. Unchecking leaves 8 or 0.
			if (isChecked()) {
				weight = DiagramOptionsHelper.showsUnusedWires(this.diagramPart) ? 15
						: 7;
				// Only the checked case builds dependency connections. Unchecking only stores the
				// option.
				proxy = new ICommandProxy(new ProjectDependencyConnectionsCommand(
						this.diagramPart));
			} else {
				weight = DiagramOptionsHelper.showsUnusedWires(this.diagramPart) ? 8
						: 0;
			}
		} else if (this.kind.equals(EXTENSION_KIND)) {
			if (isChecked()) {
				// Checking extension while wires are shown gives 15, otherwise 8. Unchecking
				// leaves 7 or 0.
				weight = DiagramOptionsHelper.showsWires(this.diagramPart) ? 15
						: 8;
				proxy = new ICommandProxy(new ProjectConnectionsBuilder(
						this.diagramPart));
			} else {
				weight = DiagramOptionsHelper.showsWires(this.diagramPart) ? 7
						: 0;
			}
		}
		// The value is copied into a final local so the anonymous command can capture it.
		final int w = weight;

		TransactionalEditingDomain editingDomain = TransactionUtil
				.getEditingDomain(diagram);
		final Diagram d = diagram;
		Command command = new ICommandProxy(
				new AbstractTransactionalCommand(editingDomain, MessageBundle.getString(1549),
						null) {
					public CommandResult doExecuteWithResult(
							IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						DiagramOptionsHelper.setWireOptions(d, w);
						return CommandResult.newOKCommandResult();
					}
				});
		// The option write comes first in the chain, so the connection command runs after the new
		// option is stored.
		if (proxy != null) {
			command = command.chain(proxy);
		}

		// Executing the whole chain on the diagram command stack runs the write and the connection
		// build as a single command.
		this.diagramPart.getDiagramEditDomain().getDiagramCommandStack()
				.execute(command);
	}
}
