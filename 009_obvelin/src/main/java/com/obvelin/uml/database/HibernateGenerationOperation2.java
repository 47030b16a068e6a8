/*
 * Runs the XDoclet Hibernate task inside a workspace operation to generate mapping files for the
 * Java elements selected in the wizard. It builds an Ant project and doclet task that write into
 * the wizard page's source folder, with an optional merge directory and verbose or force flags
 * taken from the page. The plugin's Bundle-ClassPath is turned into an XDoclet module classpath.
 * Each selected element then becomes an Ant file set keyed by source root directory, and the task
 * runs. Afterwards the destination container is refreshed, and success is reported through the
 * caller's boolean array.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.XDocletHibernateJavaDelegateWizard;

import java.io.File;
import java.util.Hashtable;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.osgi.util.ManifestElement;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import xdoclet.loader.ModuleFinder;
import xdoclet.modules.hibernate.HibernateDocletTask;
import xdoclet.modules.hibernate.HibernateSubTask;

public class HibernateGenerationOperation2 extends WorkspaceModifyOperation {
    final XDocletHibernateJavaDelegateWizard wizard;
    /**
     * Caller-owned holder whose element 0 is set to true only when generation finishes; on any
     * exception it keeps whatever value the caller put there.
     */
    private final boolean[] result;

    /**
     * resultHolder must have at least one element, because execute writes to index 0.
     */
    public HibernateGenerationOperation2(XDocletHibernateJavaDelegateWizard xDocletHibernateJavaDelegateWizard, boolean[] resultHolder) {
        this.wizard = xDocletHibernateJavaDelegateWizard;
        this.result = resultHolder;
    }

    @Override // org.eclipse.ui.actions.WorkspaceModifyOperation
    public void execute(IProgressMonitor iProgressMonitor) throws CoreException {
        try {
            // The destination is the file-system location of the page's package fragment root. It
            // also serves later to find the container to refresh.
            IPath location = XDocletHibernateJavaDelegateWizard.getPage(this.wizard).getPackageFragmentRoot().getCorrespondingResource().getLocation();
            Project project = new Project();
            project.init();
            HibernateDocletTask hibernateDocletTask = new HibernateDocletTask();
            hibernateDocletTask.setProject(project);
            // The Ant project is initialised before it is attached to the task, so the task runs
            // inside a ready project.
            hibernateDocletTask.setDestDir(location.toFile());
            if (DatabasePlugin.getPlugin().isDebugEnabled()) {
                DatabasePlugin.debug(new StringBuffer().append("Target Location->").append(location.toFile().getAbsolutePath()).toString());
            }
            // A merge directory is set only when the page has an output file; otherwise the task
            // runs without one.
            if (XDocletHibernateJavaDelegateWizard.getPage(this.wizard).getOutputFile() != null) {
                IPath location2 = XDocletHibernateJavaDelegateWizard.getPage(this.wizard).getOutputFile().getLocation();
                hibernateDocletTask.setMergeDir(location2.toFile());
                if (DatabasePlugin.getPlugin().isDebugEnabled()) {
                    DatabasePlugin.debug(new StringBuffer().append("Merge Location->").append(location2.toFile().getAbsolutePath()).toString());
                }
            }
            // The two page check boxes map to the task's verbose and force flags, in that order.
            hibernateDocletTask.setVerbose(XDocletHibernateJavaDelegateWizard.getPage(this.wizard).isFirstSelected());
            hibernateDocletTask.setForce(XDocletHibernateJavaDelegateWizard.getPage(this.wizard).isSecondSelected());
            try {
                // Each Bundle-ClassPath entry is resolved against the plugin's install location
                // and joined with the platform path separator. For example, the entries a.jar and
                // lib/b.jar become <plugin>/a.jar:<plugin>/lib/b.jar on Unix.
                ManifestElement[] parseHeader = ManifestElement.parseHeader("Bundle-ClassPath", (String) DatabasePlugin.getPlugin().getBundle().getHeaders().get("Bundle-ClassPath"));
                StringBuffer stringBuffer = new StringBuffer();
                // With no Bundle-ClassPath entries, the module classpath is not set at all.
                if (parseHeader != null && parseHeader.length > 0) {
                    for (int i = 0; i < parseHeader.length; i++) {
                        if (i > 0) {
                            stringBuffer.append(System.getProperty("path.separator"));
                        }
                        stringBuffer.append(DatabasePlugin.getPluginLocation().append(parseHeader[i].getValue()).toFile().toString());
                    }
                    // XDoclet's module finder must get this classpath before execute, or it cannot
                    // locate its modules.
                    ModuleFinder.setClasspath(stringBuffer.toString());
                }
            } catch (Throwable e) {
                // Any failure while reading the manifest or setting the classpath, including
                // errors, aborts the operation as a CoreException with error severity, and the
                // result stays unset.
                throw new CoreException(StatusUtil.createStatus(IStatus.ERROR, e.getMessage(), e));
            }
            // Maps each source root directory to its single Ant file set, so that several
            // selections under the same root share one file set instead of adding duplicates.
            Hashtable hashtable = new Hashtable();
            for (Object next : XDocletHibernateJavaDelegateWizard.getSelection(this.wizard).toList()) {
                // Compilation units and packages are narrowed to an include pattern relative to
                // the first source root that contains them.
                if ((next instanceof ICompilationUnit) || (next instanceof IPackageFragment)) {
                    IJavaProject javaProject = ((IJavaElement) next).getJavaProject();
                    IPath fullPath = ((IJavaElement) next).getCorrespondingResource().getFullPath();
                    IPackageFragmentRoot[] allPackageFragmentRoots = javaProject.getAllPackageFragmentRoots();
                    for (int rootIndex = 0; rootIndex < allPackageFragmentRoots.length; rootIndex++) {
                        IPackageFragmentRoot iPackageFragmentRoot = allPackageFragmentRoots[rootIndex];
                        if (iPackageFragmentRoot.getCorrespondingResource() != null && iPackageFragmentRoot.getCorrespondingResource().getFullPath().isPrefixOf(fullPath)) {
                            // Strips the root's leading segments from the element's path. For
                            // example, /proj/src/com/x/Foo.java under root /proj/src keeps 2
                            // matching segments and gives com/x/Foo.java.
                            IPath removeFirstSegments = fullPath.removeFirstSegments(fullPath.matchingFirstSegments(iPackageFragmentRoot.getCorrespondingResource().getFullPath()));
                            if (next instanceof IPackageFragment) {
                                removeFirstSegments = removeFirstSegments.append("*.java");
                            }
                            File file = iPackageFragmentRoot.getCorrespondingResource().getLocation().toFile();
                            // For a root that is already known, the pattern is added to its
                            // existing file set through Ant's setIncludes, and no new file set is
                            // given to the task.
                            if (hashtable.containsKey(file)) {
                                ((FileSet) hashtable.get(file)).setIncludes(removeFirstSegments.toString());
                                if (DatabasePlugin.getPlugin().isDebugEnabled()) {
                                    DatabasePlugin.debug(new StringBuffer().append("FileSet->").append(file.getAbsolutePath()).append("->Add Includes->").append(removeFirstSegments.toString()).toString());
                                }
                            } else {
                                // A root seen for the first time gets a new file set, which is
                                // both remembered in the map and added to the task.
                                FileSet fileSet = new FileSet();
                                fileSet.setDir(file);
                                fileSet.setIncludes(removeFirstSegments.toString());
                                hashtable.put(file, fileSet);
                                hibernateDocletTask.addFileset(fileSet);
                                if (DatabasePlugin.getPlugin().isDebugEnabled()) {
                                    DatabasePlugin.debug(new StringBuffer().append("Add FileSet->").append(file.getAbsolutePath()).append("->Includes->").append(removeFirstSegments.toString()).toString());
                                }
                            }
                            // Only the first source root containing the element is used.
                            break;
                        }
                    }
                } else if ((next instanceof IPackageFragmentRoot) || (next instanceof IJavaProject)) {
                    // Whole source roots and projects include *.java from their own location. They
                    // are skipped when they have no corresponding resource, and also when a file
                    // set already exists for that directory.
                    IResource correspondingResource = ((IJavaElement) next).getCorrespondingResource();
                    if (correspondingResource != null) {
                        File file2 = correspondingResource.getLocation().toFile();
                        if (!hashtable.containsKey(file2)) {
                            FileSet fileSet2 = new FileSet();
                            fileSet2.setDir(file2);
                            fileSet2.setIncludes("*.java");
                            hashtable.put(file2, fileSet2);
                            hibernateDocletTask.addFileset(fileSet2);
                            if (DatabasePlugin.getPlugin().isDebugEnabled()) {
                                DatabasePlugin.debug(new StringBuffer().append("Add FileSet->").append(file2.getAbsolutePath()).append("->Includes->*.java").toString());
                            }
                        }
                    }
                }
            }
            ((HibernateSubTask) hibernateDocletTask.createDynamicElement("hibernate")).setVersion(XDocletHibernateJavaDelegateWizard.getPage(this.wizard).getHibernateVersion());
            // The Hibernate subtask's version comes from the wizard page and must be set before
            // execute; execute then processes every file set collected above.
            hibernateDocletTask.execute();
            // Refreshes the destination so the workspace sees the generated files.
            // A failed refresh is ignored and still counts as success.
            IContainer[] findContainersAt = ResourceLocator.findContainersAt(location);
            // Only the first container found at the destination is refreshed, and nothing is
            // refreshed when none is found.
            if (findContainersAt != null && findContainersAt.length > 0) {
                try {
                    // DEPTH_INFINITE makes the workspace pick up generated files in nested package
                    // folders, not only at the top level.
                    findContainersAt[0].refreshLocal(IResource.DEPTH_INFINITE, null);
                } catch (CoreException e) {
                }
            }
            // Reached only when generation completed without throwing.
            this.result[0] = true;
        } finally {
            // The monitor is marked done in every case, including failures, so callers' progress
            // reporting always ends.
            iProgressMonitor.done();
        }
    }
}
