package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.AntLaunchUtil;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.TitledException;
import com.obvelin.uml.dialogs.TraceLog;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * Generates code for a project element. Editors are saved first, and the work runs in a
 * cancellable progress dialog.
 */
public class GenerateCodeAction extends Action {

    /**
     * Instantiates a new generate code action.
     * 
     * @param element
     *            the element
     */
    public GenerateCodeAction(ProjectElement element) {
	super(Messages.getString(447));
	this.element = element;
    }

    /**
     * Checks if is enabled.
     * 
     * @return true, if is enabled
     */
    public boolean isEnabled() {
	// Disabled while the element's content has no elements.
	return element.getContent().getElements().length != 0;
    }

    /**
     * Checks if is generation allowed.
     * 
     * @return true, if is generation allowed
     */
    public boolean isGenerationAllowed() {
	// Subclasses may return false to block generation. run then shows an error naming the element.
	return true;
    }

    /**
     * Run.
     */
    public void run() {
	if (!isGenerationAllowed()) {
	    String title = Messages.getString(148);
	    String message = Messages.getFormattedString(149,
		    element.getName());
	    MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
	    return;
	}

	final Shell shell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
	// Save all editors
	if (!saveEditors()) {
	    // If saving is cancelled or fails, generation is abandoned.
	    return;
	}

	try {
	    // Runs forked and cancellable. Failures come back as InvocationTargetException and
	    // cancellation as InterruptedException, which is ignored.
	    new ProgressMonitorDialog(shell).run(true, true,
		    new IRunnableWithProgress() {

			/**
			 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
			 */
			public void run(IProgressMonitor monitor)
				throws InvocationTargetException,
				InterruptedException {
			    try {
				// Get the builder for the resource of interest
				GeneratedFileBuilder builder = element
					.getBuilder();
				IProject project = element.getProject();
				IFile file = project.getFile(builder
					.getFileName());

				// create the file that is needed by the generator if
				// none exists
				if (!file.exists()) {
				    builder.createFile(project,
					    element.getContent()
						    .getElements());
				}

				// Generate the project
				generate(file, monitor);
			    } catch (Exception e) {
				// Any failure is wrapped so the dialog below can report it on the UI thread.
				throw new InvocationTargetException(e);
			    } finally {
				// Ends the task even when generation fails.
				monitor.done();
			    }
			}
		    });
	} catch (InvocationTargetException e) {
	    Throwable ex = e.getTargetException();
	    String message = ex.getMessage();

	    String title = Messages.getString(86);

	    // A TitledException supplies its own dialog title instead of the generic one.
	    if (ex instanceof TitledException) {
		TitledException ge = (TitledException) ex;
		title = ge.getTitle();
	    }
	    MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
	    TraceLog.log(ex);
	} catch (InterruptedException ex) {
	}
    }

    /**
     * Generate code
     * 
     * @param file
     *            the file
     * @param monitor
     *            the monitor
     * @throws TitledException
     *             the generation exception
     */
    public void generate(IFile file, IProgressMonitor monitor)
	    throws TitledException {
	// Five units in total: 1 before the generator runs and 4 after it returns. The generator
	// reports on the same monitor.
	monitor.beginTask(Messages.getString(449), 5);
	monitor.worked(1);
	AntLaunchUtil.launchAntWithScope(file, "generate",
		264, true, monitor);
	monitor.worked(4);
    }

    /**
     * Save all editor files. Return true if it was saved.
     * 
     * @return true, if successful
     */
    public boolean saveEditors() {
	return UMLPlugin.getDefault().getWorkbench().saveAllEditors(true);
    }

    /**
     * Element
     */
    private ProjectElement element;

}
