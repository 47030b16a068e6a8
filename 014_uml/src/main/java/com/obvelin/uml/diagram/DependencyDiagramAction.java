/*
 * Turns a selected dependency connection between two project nodes into a dependency-filtered
 * class diagram. refresh enables the action only when exactly one DependencyEditPart is selected
 * and its source project exists and is not binary. performAction then builds non-interactive
 * options that filter to the target project and to a library title made for the source and target
 * pair. It hands these, with the source project's first source folder, to a background job. The
 * job runs the runnable a subclass returns from createRootRunnable and, once that finishes without
 * error, opens the diagram through generateDiagram on the display thread.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.internal.core.WorkspaceModelManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;

public abstract class DependencyDiagramAction extends ClassDiagramActionHandler {
    public DependencyDiagramAction(IWorkbenchPage workbenchPage) {
        super(workbenchPage);
    }
    @Override
    public void performAction(IProgressMonitor monitor) {
        ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
        // The visibility and navigation levels are passed through unchanged to
        // ClassDiagramOptions.
        options.setVisibilityLevel(4);
        options.setNavigationLevel(1);
        options.setInteractive(false);
        options.markDirty();
        options.setDescription("eDepend");
        // Takes the first selected element and casts it, relying on refresh having enabled the
        // action only for a single selected DependencyEditPart.
        DependencyEditPart dpEP = (DependencyEditPart) getStructuredSelection().toArray()[0];
        ProjectEditPart sourceProjectEP = (ProjectEditPart) dpEP.getSource();
        ProjectEditPart targetProjectEP = (ProjectEditPart) dpEP.getTarget();
        // JavaCore.create wraps each workspace project as a Java project, so its package fragment
        // roots and element name can be read below.
        IJavaProject sourceProject = JavaCore.create(ProjectUtils.getWorkspaceProject(sourceProjectEP));
        IJavaProject targetProject = JavaCore.create(ProjectUtils.getWorkspaceProject(targetProjectEP));
        // The diagram keeps the target's libraries on the source's build path and the target
        // project itself.
        DependencyFilter.setLibraryFilter(options, DependencyTitleUtil.createTitle(sourceProject, targetProject));
        DependencyFilter.setProjectFilter(options, targetProject.getElementName());
        // Listing the roots can throw JavaModelException, which is caught below; in that case no
        // job is scheduled.
        try {
            IPackageFragmentRoot[] roots = sourceProject.getAllPackageFragmentRoots();
            for (int i = 0; i < roots.length; i++) {
                // Only the first root of kind K_SOURCE gets a job, because of the break after
                // scheduling; a source project with no source folder schedules nothing and reports
                // nothing.
                if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
                    final IPackageFragmentRoot root = roots[i];
                    // The computation runs off the UI thread; root is copied into a final local so
                    // the anonymous job can capture it.
                    Job dependencyJob = new Job("Computing dependencies") {
                        public IStatus run(IProgressMonitor monitor) {
                            IRunnableWithProgress runnable = createRootRunnable(
                                    root, options);
                            try {
                                runnable.run(monitor);
                                // The diagram is opened through asyncExec because UI work must run
                                // on the display thread, and this line is reached only when the
                                // runnable returned without throwing.
                                Display.getDefault().asyncExec(
                                        new Runnable() {
                                            public void run() {
                                                generateDiagram(root, options);
                                            }
                                        });
                            } catch (InvocationTargetException e) {
                                // A failure inside the runnable is logged and no diagram opens;
                                // the job still returns OK, as it also does after an interruption.
                                ProjectsDiagramEditorPlugin
                                        .getInstance()
                                        .logError("An error has occured", e); //$NON-NLS-1$
                            } catch (InterruptedException e) {
                                ;// ignore
                            }
                            return Status.OK_STATUS;
                        }
                    };
                    // A user job that is not a system job shows in the progress UI, and
                    // INTERACTIVE priority runs it ahead of longer background work.
                    dependencyJob.setSystem(false);
                    dependencyJob.setUser(true);
                    dependencyJob.setPriority(Job.INTERACTIVE);
                    dependencyJob.schedule();
                    break;
                }
            }
        } catch (JavaModelException e) {
            ProjectsDiagramEditorPlugin.getInstance().logError(
                    "Unable to list the package roots");//$NON-NLS-1$
        }
    }
    /**
     * Subclasses supply the work done inside the job for the chosen source root and the prepared
     * options.
     */
    public abstract IRunnableWithProgress createRootRunnable(
            IPackageFragmentRoot root, ClassDiagramOptions options);
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler#refresh()
     */
    public void refresh() {
        IStructuredSelection selection = getStructuredSelection();
        // The size check comes first, so get(0) always has an element to read.
        if (selection.size() == 1
                && selection.toList().get(0) instanceof DependencyEditPart) {
            DependencyEditPart dpEP = (DependencyEditPart) selection.toList()
                    .get(0);
            ProjectEditPart projectEP = (ProjectEditPart) dpEP.getSource();
            IProject project = ProjectUtils.getWorkspaceProject(projectEP);
            // The source project must exist in the workspace and not be a binary project as judged
            // by WorkspaceModelManager; any other selection disables the action.
            setEnabled(project.exists()
                    && !WorkspaceModelManager.isBinaryProject(project));
        } else {
            setEnabled(false);
        }
    }
}
