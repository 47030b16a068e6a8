/*
 * Searches GEF command trees for GMF commands of a given type, and wraps a GEF command as a
 * transactional composite command. Both searches walk a CompoundCommand depth first in its stored
 * order and unwrap each ICommandProxy leaf, testing the wrapped ICommand with Class.isInstance.
 * They differ only in which match wins. No state is kept, so the methods can be called in any
 * order.
 */
package com.obvelin.uml.editor;

import java.util.Iterator;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.ICompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;

public class CommandUtil {

    /**
     * Returns the first match in depth-first order. For a compound holding [proxy(A),
     * compound[proxy(B)]] where A and B both match, A is returned and B is never visited. A null
     * command, or no match at all, gives null.
     */
    public static ICommand findFirstCommand(
            Command command,
            Class type) {
        if (command instanceof CompoundCommand){
            Iterator iter = ((CompoundCommand)command).getCommands().iterator();
            while (iter.hasNext()){
                Command cmd = (Command) iter.next();
                ICommand result = CommandUtil.findFirstCommand(cmd, type);
                if (result != null){
                    return result;
                }
            }
        }
        if (command instanceof ICommandProxy){
            ICommand iCommand = ((ICommandProxy) command).getICommand();
            if (type.isInstance(iCommand)){
                return iCommand;
            }
        }
        return null;
    }

    public static ICommand findLastCommand(
            Command command,
            Class type) {
        if (command instanceof CompoundCommand){
            ICommand result = null;
            CompoundCommand compoundCommand = (CompoundCommand) command;
            // Every child is visited and result is overwritten on each match, so in the same
            // example B is returned. An empty compound gives null.
            for (Iterator iter = compoundCommand.getCommands().iterator(); iter.hasNext();) {
                Command cmd = (Command) iter.next();
                ICommand last = CommandUtil.findLastCommand(cmd, type);
                if (last != null){
                    result = last;
                }
            }
            return result;
        }
        if (command instanceof ICommandProxy){
            ICommand iCommand = ((ICommandProxy) command).getICommand();
            if (type.isInstance(iCommand)){
                return iCommand;
            }
        }
        return null;
    }

	public static ICompositeCommand toCompositeCommand(TransactionalEditingDomain domain,
			Command command) {
		CompositeTransactionalCommand result = new CompositeTransactionalCommand(
				domain, command.getLabel());
		result.compose(DiagramCommandStack.getICommand(command));
		return result;
	}	
}
