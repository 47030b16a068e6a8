/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack of the GMF runtime, which no registry
 * serves: only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * The command stack of a diagram editor.
 */
public class DiagramCommandStack extends CommandStack {

	/**
	 * The ICommand a GEF command runs: the one it wraps, the composition of a compound's, or the command wrapped;
	 * null for none.
	 */
	public static ICommand getICommand(Command command) {
		if (command == null) {
			return null;
		}
		if (command instanceof ICommandProxy) {
			return ((ICommandProxy) command).getICommand();
		}
		if (command instanceof CompoundCommand) {
			CompositeCommand composite = new CompositeCommand(command.getLabel());
			for (Iterator it = ((CompoundCommand) command).getCommands().iterator(); it.hasNext();) {
				composite.compose(getICommand((Command) it.next()));
			}
			return composite;
		}
		return new CommandProxy(command);
	}
}
