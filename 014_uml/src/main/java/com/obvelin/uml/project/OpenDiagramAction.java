/*
 * Menu action that builds a diagram of the Java projects picked in the workbench. selectionChanged
 * scans the selection, records the first project and all project names, sets the menu label from
 * the mix of plugin and non-plugin projects, and enables the action only when a name was found.
 * run then checks the license, gets options from chooseOptions, creates a Projects.pdd diagram
 * resource in the first project, saves it, opens it in an editor, arranges it and saves the
 * editor. run needs project and activePart set beforehand, either by the workbench callbacks or by
 * a caller filling the public fields.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.projectui.ProjectResourceSet;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.diagram.ProjectDiagramCreateCommand;
import com.obvelin.uml.diagram.ProjectDiagramDialog;
import com.obvelin.uml.diagram.ProjectFiles;
import com.obvelin.uml.diagram.ProjectLicenseIds;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.core.WorkspaceModelManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkingSet;

public class OpenDiagramAction implements IObjectActionDelegate {

	/**
	 * Resolved once when the class loads and used as both task and subtask name on the progress
	 * monitor in run.
	 */
	private static final String taskName = MessageBundle.get(1518);

	/**
	 * First Java project found by selectionChanged; run uses its workspace root to resolve the
	 * Projects.pdd file it writes.
	 */
	public IProject project;
	public IWorkbenchPart activePart;
	/**
	 * Names of every selected project in selection order, handed to the options dialog by
	 * chooseOptions; duplicates are kept.
	 */
	public String[] projectNames;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart target) {
		activePart = target;
	}

	/**
	 * Returns null when the dialog closes with anything but OK (JFace's Window.OK is 0), which
	 * makes run stop without creating anything; ProjectDiagramPoints overrides this to skip the
	 * dialog.
	 */
	public ProjectDiagramOptions chooseOptions() {
		ProjectDiagramOptions options = ProjectsFactory.eINSTANCE.createProjectDiagramOptions();
		options.setLayoutStyle(0);
		options.setDisplayFlags(15);
		options.setProjectNames(Arrays.asList(projectNames));
		ProjectDiagramDialog dialog = new ProjectDiagramDialog(options);
		if (dialog.open() != 0) {
			return null;
		}
		return dialog.getOptions();
	}

	@Override
	public void run(IAction action) {
		// Check Licence
		if (!LicenseManager.isFeatureEnable(ProjectLicenseIds.PROJECT_DIAGRAM,
				26, true)) {
			return;
		}
		ProjectDiagramOptions options = chooseOptions();
		if (options == null) {
			return;
		}

		// Create Project Diagram Resource Set
		final IWorkspaceRoot root = project.getWorkspace().getRoot();
		ProjectResourceSet resourceSet = new ProjectResourceSet();
		// The resource set gets a GMF editing domain built over itself, so the create command has
		// a domain in which to change its resources.
		resourceSet.setEditingDomain(GMFEditingDomainFactory.INSTANCE
				.createEditingDomain(resourceSet));

		// Create Project Diagram Resource
		IFile projectDiagram = ProjectFiles.resolveFile(root, project
				.getFile("Projects.pdd"));
		// A null resource here means creation failed; saveResource then returns false and no
		// editor is opened, though the progress dialog is still opened and closed.
		Resource diagramResource = createDiagram(resourceSet, projectDiagram,
				options);
		ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
				UMLPlugin.getActiveShell());
		// The finally block closes the progress dialog even when opening the editor, arranging or
		// saving throws.
		try {
			progressDialog.open();
			IProgressMonitor monitor = progressDialog.getProgressMonitor();
			// Save Project Diagram
			if (saveResource(diagramResource)) {
				// The arrange-all action targets the active part's page and only runs if it
				// reports being runnable.
				ArrangeAction action1 = ArrangeAction
						.createArrangeAllAction(activePart.getSite().getPage());
				monitor.setTaskName(taskName);
				monitor.subTask(taskName);
				IEditorPart editor = ProjectFiles.openEditor(projectDiagram);
				if (action1.isRunnable()) {
					action1.run();
				}
				// Saves the editor again so any layout change from the arrange step is written to
				// the file.
				editor.doSave(monitor);
			}
		} finally {
			progressDialog.close();
		}
	}

	/**
	 * Creates new project diagram file for a given project and a set of options.
	 * 
	 * @return the created resource, or null if the creation failed
	 */
	private Resource createDiagram(ProjectResourceSet resourceSet,
			IFile projectDiagram, ProjectDiagramOptions options) {
		// Runs the create command in a progress dialog, then reads its return value; a failure or
		// a value that is not a Resource yields null.
		final ProgressMonitorDialog context = new ProgressMonitorDialog(
				UMLPlugin.getActiveShell());
		final ProjectDiagramCreateCommand command = new ProjectDiagramCreateCommand(
				resourceSet, projectDiagram, options);
		Resource diagramResource = null;
		try {
			// fork=true runs the runnable off the UI thread; cancelable=true lets the user stop it
			// through the monitor.
			context.run(true, true, new IRunnableWithProgress() {

						@Override
						public void run(final IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							try {
								OperationHistoryFactory.getOperationHistory().execute(
												command, monitor, null);
							} catch (ExecutionException e) {
								// An execution failure is only logged inside the runnable, so
								// context.run returns normally and the result check below decides
								// the outcome.
								ProjectsDiagramEditorPlugin.getInstance()
										.logError( "Unable to create diagram", e.getCause());

							}
						}
					});
			final Object result = command.getCommandResult().getReturnValue();
			// A missing or non-Resource return value leaves diagramResource null.
			if (result != null && result instanceof Resource) {
				diagramResource = (Resource) result;
			}
		} catch (InvocationTargetException e) {
			// Exceptions thrown by the runnable arrive wrapped, so the cause is what gets logged.
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e.getCause());
		} catch (InterruptedException e) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e.getCause());
		}
		return diagramResource;
	}

	/**
	 * Returns true only when a resource exists and saving it raised no IOException; a null input
	 * returns false without logging.
	 */
	private boolean saveResource(Resource diagramResource) {
		if (diagramResource == null) {
			return false;
		}
		try {
			// Passing null means the resource's default save options are used.
			diagramResource.save(null);
		} catch (IOException e) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create diagram", e);
			return false;
		}
		return true;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Declared with var so the anonymous class's own members can be called on it; it gathers
		// names and plugin flags for one selection change and is rebuilt on each call.
		final var helper = new Object() {
			private boolean pluginFlag = false;
			private boolean nonPluginFlag = false;
			private final List names = new ArrayList();

			public void addSelection(IStructuredSelection selection) {
				Iterator selectionIterator = selection.iterator();
				while (selectionIterator.hasNext()) {
					Object next = selectionIterator.next();
					if (next instanceof IJavaProject) {
						addProject((IJavaProject) next);
					} else if (next instanceof IWorkingSet) {
						addWorkingSet((IWorkingSet) next);
					}
				}
			}

			// Only Java projects among the working set's elements are taken; other element types
			// are skipped.
			private void addWorkingSet(IWorkingSet workingSet) {
				IAdaptable[] adaptables = workingSet.getElements();
				for (int i = 0; i < adaptables.length; ++i) {
					IAdaptable next = adaptables[i];
					if (next instanceof IJavaProject) {
						IJavaProject project = (IJavaProject) next;
						addProject((IJavaProject) next);
					}
				}
			}

			private void addProject(IJavaProject project) {
				// Only the first project reached, directly or through a working set, becomes the
				// target of run; later ones add names only.
				if (OpenDiagramAction.this.project == null) {
					OpenDiagramAction.this.project = project.getProject();
				}
				// A project picked both directly and through a working set is added twice.
				names.add(project.getElementName());
				// Each project sets exactly one of the two flags, so both stay false only when no
				// Java project was found.
				boolean isPlugin = WorkspaceModelManager.isPluginProject(project
						.getProject());
				pluginFlag |= isPlugin;
				nonPluginFlag |= !isPlugin;
			}

			public String[] getProjectNames() {
				return (String[]) names.toArray(new String[names.size()]);
			}

			public boolean hasPluginProjects() {
				return pluginFlag;
			}

			public boolean hasNonPluginProjects() {
				return nonPluginFlag;
			}

		};
		if (selection instanceof IStructuredSelection) {
			// Cleared first so a selection with no Java project leaves project null rather than
			// keeping the previous target.
			project = null;
			helper.addSelection((IStructuredSelection) selection);
			boolean hasPluginProjects = helper.hasPluginProjects();
			boolean hasNonPluginProjects = helper.hasNonPluginProjects();
			// The four branches cover every flag combination (mixed, none, plugins only,
			// non-plugins only), each with its own label text.
			if (hasPluginProjects && hasNonPluginProjects) {
				action.setText(MessageBundle.get(1488));
			} else if (!hasPluginProjects && !hasNonPluginProjects) {
				action.setText(MessageBundle.get(1489));
			} else if (hasPluginProjects && !hasNonPluginProjects) {
				action.setText(MessageBundle.get(1490));
			} else if (!hasPluginProjects && hasNonPluginProjects) {
				action.setText(MessageBundle.get(1491));
			}
			projectNames = helper.getProjectNames();
			// Enabled only when at least one Java project name was collected.
			action.setEnabled(projectNames.length != 0);
		} else {
			// Non-structured selections disable the action without touching project or
			// projectNames.
			action.setEnabled(false);
		}
	}

}
