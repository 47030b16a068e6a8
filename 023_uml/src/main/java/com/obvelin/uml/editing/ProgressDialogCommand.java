package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;

/**
 * 
 * A command that executes an operation with a progress dialog.
 * 
 */
public abstract class ProgressDialogCommand extends EditCommand {

	/** The diagram the command works on */
	public DiagramEditModel editModel;
	/** The classifier the command works on */
	public Classifier classifier;
	/** The command name */
	public String commandName;
	/** Releases resources when the command is undone or disposed */
	public ResourceCleaner resourceCleaner;
	/** The context in which the command was executed */
	public AbstractSequenceDiagramBuilder commandContext;

	/**
	 * Constructor for ProgressDialogCommand.
	 * 
	 * @param editModel
	 *            the model of the diagram
	 * @param classifier
	 *            the classifier the command works on
	 * @param commandName
	 *            a name for this command
	 * @param resourceCleaner
	 *            releases resources when the command is undone or disposed
	 * @param context
	 *            the context in which the command was executed
	 */
	public ProgressDialogCommand(DiagramEditModel editModel,
			Classifier classifier, String commandName,
			ResourceCleaner resourceCleaner,
			AbstractSequenceDiagramBuilder context) {
		this.editModel = editModel;
		this.classifier = classifier;
		this.commandName = commandName;
		this.resourceCleaner = resourceCleaner;
		this.commandContext = context;

	}

	/**
	 * @see EditCommand#execute()
	 */
	public void execute() {
		// Needs an active workbench window; without one this chain throws before any update
		// begins.
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();

		try {
			// Paired with endUpdate in the finally block, so the diagram update always ends,
			// whether the operation succeeds, fails or is cancelled.
			AnnotationUtils.beginUpdate(editModel.getDiagramModel());

			// fork=false runs the operation on the calling UI thread. cancelable=true lets the
			// user cancel, which arrives here as InterruptedException and triggers undo.
			new ProgressMonitorDialog(shell).run(false, true,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							ProgressDialogCommand.this.runOperation(monitor);
						}
					});
		} catch (InvocationTargetException ite) {
			// Show an error
			Throwable targetException = ite.getTargetException();
			String message = Messages.getString(568);
			String title = Messages.getString(567);
			MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
			// The dialog shows only a fixed message; the underlying cause goes to the log.
			TraceLog.log(targetException);
		} catch (InterruptedException ie) {
			// The operation was cancelled, so revert changes
			undo();
		} finally {
			AnnotationUtils.endUpdate(editModel.getDiagramModel());
		}
	}

	/**
	 * Subclasses must override this method just as any runnable with progress.
	 * 
	 * @see IRunnableWithProgress#run(IProgressMonitor)
	 */
	public abstract void runOperation(IProgressMonitor monitor);

	/**
	 * @see EditCommand#undo()
	 */
	public void undo() {
		// The base undo runs first, so the refreshed diagram shows the reverted state before
		// resources are unloaded.
		super.undo();

		editModel.refreshDiagram();
		resourceCleaner.unloadResources();
	}

	/**
	 * @see EditCommand#dispose()
	 */
	public void dispose() {
		super.dispose();

		// After dispose, execute, undo and canExecute throw NullPointerException on the cleared
		// editModel. resourceCleaner is kept and still called.
		editModel = null;
		classifier = null;
		resourceCleaner.unloadResources();
	}

	/**
	 * @see EditCommand#canExecute()
	 */
	public boolean canExecute() {
		// The command is executable only while the edit model has no pending operations.
		if (editModel.getPendingOperations().size() == 0) {
			return true;
		} else {
			return false;
		}
	}

}
