/*
 * A menu action that toggles whether a diagram shows dependency weights or library weights. Both
 * flags are packed into one integer option: dependency is 4, library is 2, and both is 6. The
 * factory methods fix which flag an instance controls, and the constructor copies that flag's
 * current state into the checked state. run builds the new packed value from this action's checked
 * state and the other flag's current state. It writes that value in a transactional command and
 * then schedules or cancels the dependency count job to match.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.diagram.support.DependencyCountJob;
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

public class DependencyWeightAction extends Action
{
  private static final String DEPENDENCY_WEIGHT_ID = "weight on dependency";
  private static final String LIBRARY_WEIGHT_ID = "weight on library";
  /**
   * Label of the transactional command that writes the option.
   */
  private static final String COMMAND_LABEL = MessageBundle.getString(1586);
  private DiagramEditPart diagramPart;

  public static DependencyWeightAction createDependencyWeight(String text, DiagramEditPart diagramPart)
  {
    return new DependencyWeightAction(text, diagramPart, "weight on dependency");
  }

  public static DependencyWeightAction createLibraryWeight(String text, DiagramEditPart diagramPart) {
    return new DependencyWeightAction(text, diagramPart, "weight on library");
  }

  /**
   * Holds one of the two kind strings used by the factories. Any other value makes the constructor
   * throw IllegalStateException.
   */
  private String weightKind;

  private DependencyWeightAction(String text, DiagramEditPart diagramPart, String weightKind)
  {
    super(text);
    this.diagramPart = diagramPart;
    this.weightKind = weightKind;
    // The initial checked state mirrors what the diagram shows now. This lets run read isChecked
    // as the state the user wants.
    if (weightKind.equals("weight on dependency"))
      setChecked(DiagramOptionsHelper.showsDependencyWeights(diagramPart));
    else if (weightKind.equals("weight on library"))
      setChecked(DiagramOptionsHelper.showsLibraryWeights(diagramPart));
    else
      throw new IllegalStateException();
  }

  public void run() {
    Diagram diagram = (Diagram)this.diagramPart.getModel();
    // A third kind would produce 0 and clear both flags, but the constructor rejects such kinds.
    final int weight = this.weightKind.equals("weight on dependency") ? getDependencyWeightOption() : this.weightKind.equals("weight on library") ? getLibraryWeightOption() : 0;

    TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(diagram);
    final Diagram d = diagram;
    // The option write runs inside an AbstractTransactionalCommand, because the notation model
    // must be changed in a write transaction of its editing domain. The command is executed
    // directly rather than through the diagram command stack.
    Command command = new ICommandProxy(new AbstractTransactionalCommand(editingDomain, COMMAND_LABEL, null) {
      public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        DiagramOptionsHelper.setWeightOptions(d, weight);
        return CommandResult.newOKCommandResult();
      }
    });
    if (command != null) {
      command.execute();
    }
    refreshSchedule();
  }

  private int getDependencyWeightOption() {
    // Checked contributes 4 and an on showsLibraryWeights contributes 2: 6 when both, 0 when
    // neither.
    if (isChecked()) {
      return DiagramOptionsHelper.showsLibraryWeights(this.diagramPart) ? 6 : 4;
    }
    return DiagramOptionsHelper.showsLibraryWeights(this.diagramPart) ? 2 : 0;
  }

  private int getLibraryWeightOption()
  {
    // Checked contributes 2 and an on showsDependencyWeights contributes 4: 6 when both, 0 when
    // neither.
    if (isChecked()) {
      return DiagramOptionsHelper.showsDependencyWeights(this.diagramPart) ? 6 : 2;
    }
    return DiagramOptionsHelper.showsDependencyWeights(this.diagramPart) ? 4 : 0;
  }

  /**
   * The job follows only this action's own flag. Checking schedules the DependencyCountJob for
   * this diagram part, and unchecking cancels any job for it, whatever the other flag is.
   */
  private void refreshSchedule() {
    if (isChecked())
      DependencyCountJob.getInstance(this.diagramPart).schedule();
    else
      DependencyCountJob.cancelFor(this.diagramPart);
  }
}
