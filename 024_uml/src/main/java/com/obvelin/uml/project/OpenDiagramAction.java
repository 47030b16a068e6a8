/*
 * Creates a project dependency diagram from the projects selected in the workbench.
 * selectionChanged records the selected project names in selectedProjects and sets the action's
 * label and enabled state. run checks a license feature and asks for options through a dialog. It
 * then creates the diagram resource in a new Projects.pdd file inside project, saves it, opens it
 * in an editor, arranges it and saves the editor. The project field must be set before run, either
 * by the selection collector or directly, as ProjectDiagramPoints does.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.ProjectDiagramCreateCommand;
import com.obvelin.uml.diagram.support.CommandExecutionRunnable;
import com.obvelin.uml.diagram.support.ProjectSelectionCollector;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.dialogs.CompilationUnitUtil;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.projectui.ProjectResourceSet;
import com.obvelin.uml.ui.DiagramOptionsDialog;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

@SuppressWarnings("restriction")
public class OpenDiagramAction implements IObjectActionDelegate {

	/**
	 * Read once, when the class is initialised, and used as both task and subtask name while the
	 * editor is opened.
	 */
	private static final String TASK_NAME = MessageBundle.getString(1518);

	/**
	 * Filled by selectionChanged; createOptions wraps it with Arrays.asList, so it must be
	 * non-null before run.
	 */
	protected String[] selectedProjects;

	/**
	 * Public so other classes in this package can set the target directly; run dereferences it at
	 * once to find the workspace root.
	 */
	public IProject project;

	/**
	 * Supplies the page on which the arrange-all action is created in run.
	 */
	protected IWorkbenchPart workbenchPart;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		workbenchPart = targetPart;
	}

	/**
	 * Prefills weight 0 and wire 15 with the selected names, then lets the user edit them; returns
	 * null when the dialog is not closed with OK.
	 */
	public ProjectDiagramOptions createOptions() {
		ProjectDiagramOptions options = ProjectsFactory.eINSTANCE
				.createProjectDiagramOptions();

		options.setWeightOption(0);
		options.setWireOption(15);
		options.setProjectNames(Arrays.asList(selectedProjects));

		DiagramOptionsDialog dialog = new DiagramOptionsDialog(options);

		if (dialog.open() != Dialog.OK) {
			return null;
		}

		return dialog.applyOptions();
	}

	public void run(IAction action) {
		// A disabled feature ends the action silently, before any dialog appears.
		if (!LicenseManager.isFeatureEnable(DiagramKind.instance, 26, true)) {
			return;
		}
		ProjectDiagramOptions options = createOptions();

		if (options == null) {
			return;
		}

		IWorkspaceRoot root = project.getWorkspace().getRoot();

		// The resource set is given a GMF editing domain built on itself, so the create command
		// can change its resources inside a transaction.
		ProjectResourceSet editingDomain = new ProjectResourceSet();

		editingDomain
				.setEditingDomain(GMFEditingDomainFactory.INSTANCE
						.createEditingDomain(editingDomain));

		IFile pdd = project.getFile("Projects.pdd");
		// From here on, the file returned by uniqueFile is the one created, opened and saved, not
		// necessarily the Projects.pdd handle built above.
		pdd = CompilationUnitUtil.uniqueFile(root, pdd);

		// Runs in its own progress dialog, which finishes before the outer dialog below is opened.
		Resource resource = createResource(editingDomain, pdd, options);

		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getActiveShell());
		try {

			dialog.open();

			IProgressMonitor monitor = dialog.getProgressMonitor();

			// A null or unsaved resource skips the editor steps, but the finally block still
			// closes the dialog.
			if (saveResource(resource)) {
				ArrangeAction arrange = ArrangeAction
						.createArrangeAllAction(workbenchPart.getSite()
								.getPage());

				monitor.setTaskName(TASK_NAME);
				monitor.subTask(TASK_NAME);

				// The editor is opened before arrange runs, and doSave afterwards writes its state
				// using the dialog's monitor.
				IEditorPart editor = CompilationUnitUtil.openEditor(pdd);
				if (arrange.isRunnable()) {
					arrange.run();
				}
				editor.doSave(monitor);
			}
		} finally {
			dialog.close();
		}
	}

	/**
	 * Runs the create command in a forked, cancelable progress dialog through
	 * CommandExecutionRunnable. The command's return value becomes the result only when it is a
	 * Resource; a null or other value, and either caught exception, all yield null, and the
	 * exceptions are logged.
	 */
	private Resource createResource(ProjectResourceSet editingDomain,
			IFile file, ProjectDiagramOptions options) {

		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin
				.getActiveShell());

		ProjectDiagramCreateCommand command = new ProjectDiagramCreateCommand(
				editingDomain, file, options);

		Resource resource = null;

		try {

			dialog.run(true, true, new CommandExecutionRunnable(this, command));

			Object result = command.getCommandResult().getReturnValue();

			if (result == null)
				return resource;

			if (result instanceof Resource)
				resource = (Resource) result;

		} catch (InvocationTargetException e) {

			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e.getCause());

		} catch (InterruptedException e) {

			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e.getCause());

		}
		return resource;
	}

	/**
	 * Saves with no options; returns true only when a non-null resource saves without an
	 * IOException, which is logged.
	 */
	private boolean saveResource(Resource resource) {
		if (resource == null)
			return false;
		try {
			resource.save(null);
			return true;
		} catch (IOException e) {

			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e);
			return false;
		}
	}

	/**
	 * Picks one of four labels from the plugin / non-plugin mix. For example, only plugin projects
	 * gives hasPlugin true and hasNonPlugin false, so the third branch applies. A non-structured
	 * selection disables the action and leaves selectedProjects unchanged.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		ProjectSelectionCollector collector = new ProjectSelectionCollector(this);

		if (selection instanceof IStructuredSelection) {
			// Cleared before the collector reads the new selection, so a project from an earlier
			// selection does not stay.
			project = null;
			collector.addSelection((IStructuredSelection) selection);

			boolean hasPlugin = collector.hasPluginProjects();
			boolean hasNonPlugin = collector.hasNonPluginProjects();

			if (hasPlugin && hasNonPlugin) {
				action.setText(MessageBundle.getString(1488));
			} else if (!hasPlugin && !hasNonPlugin) {
				action.setText(MessageBundle.getString(1489));
			} else if (hasPlugin && !hasNonPlugin) {
				action.setText(MessageBundle.getString(1490));
			} else if (!hasPlugin && hasNonPlugin) {
				action.setText(MessageBundle.getString(1491));
			}

			selectedProjects = collector.getProjectNames();

			// Enabled only when at least one project name was collected.
			action.setEnabled(selectedProjects.length != 0);
		} else {
			action.setEnabled(false);
		}
	}
}
