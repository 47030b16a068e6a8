/*
 * A transactional command that sets an extension's point to the key that
 * ReferenceKeys.extensionKey derives from that same extension. The extension is not a constructor
 * argument. setExtension must be called before the command executes, because doExecuteWithResult
 * dereferences the field straight away.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.ui.ReferenceKeys;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class ExtensionNameCommand extends AbstractTransactionalCommand
{
  private Extension extension;

  public ExtensionNameCommand(TransactionalEditingDomain editingDomain, String label)
  {
    super(editingDomain, label, null);
  }

  /**
   * This runs inside the command's write transaction, which is what allows the model change. It
   * always reports an OK result.
   */
  public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    this.extension.setPoint(ReferenceKeys.extensionKey(this.extension));
    return CommandResult.newOKCommandResult();
  }

  public void setExtension(Extension extension)
  {
    this.extension = extension;
  }
}
