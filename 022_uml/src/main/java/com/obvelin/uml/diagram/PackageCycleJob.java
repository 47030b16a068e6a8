/*
 * Builds the package dependency graph used for cycle detection in a Java project. For each package
 * in each source folder, it refreshes the package's dependencies once and looks up the matching
 * UML package. Each client dependency that passes the filter then becomes an edge, in the
 * inherited graph, from that package to the supplier's package. Progress advances one unit per
 * package, and cancellation is checked once per package.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class PackageCycleJob extends AnalyzerBase {

	private static final String TASK_NAME = Messages.getMessage(1466);

	public PackageCycleJob(IJavaProject project, ClassDiagramOptions options) {
		super(project, options);
	}

	@Override
	public void detectCycles(IProgressMonitor monitor) throws JavaModelException, InterruptedException {
		// Guards updateDependencies so that each package is updated at most once per run.
		Set visited = new HashSet();

		// search for cycles in packages

		IPackageFragmentRoot[] jarOrClassFolders = project.getPackageFragmentRoots();
		for (int i = 0; i < jarOrClassFolders.length; i++) {
			// Jars and class folders are skipped, so only source roots contribute packages.
			if (jarOrClassFolders[i].getKind() != IPackageFragmentRoot.K_SOURCE) {
				continue;
			}
			IJavaElement[] packages = jarOrClassFolders[i].getChildren();
			// A new task is begun for each source root, sized to that root's package count.
			monitor.beginTask(TASK_NAME, packages.length);
			for (int j = 0; j < packages.length; j++) {
				IPackageFragment fromPackage = (IPackageFragment) packages[j];
				String name = fromPackage.getElementName();
				// The default package, whose name is empty, is skipped but still counted as
				// worked.
				if (name.equals("")) { //$NON-NLS-1$
					monitor.worked(1);
					continue;
				}

				monitor.subTask(name);
				JavaElementNode from = graph.nodeFor(fromPackage);
				if (!visited.contains(fromPackage)) {
					visited.add(fromPackage);
					updater.updateDependencies(fromPackage, UMLPlugin.dependencyUpdateMode);
				}

				// Model - Element of package : Package
				org.eclipse.uml2.uml.Package fromE = ProjectModelFacade.getPackageModel(project.getProject(), fromPackage);
				// Model - Element of dependency : Dependency
				EList dp = fromE.getClientDependencies();

				if (monitor.isCanceled()) {
					// Cancelling aborts the whole scan with InterruptedException, leaving the
					// graph only partly built.
					throw new InterruptedException();
				}

				for (Iterator iter = dp.iterator(); iter.hasNext();) {
					Dependency rd = (Dependency) iter.next();
					if (!filter.matches(project.getProject(), rd)) {
						continue;
					}
					// Model-Element of package : Package
					org.eclipse.uml2.uml.Package ep = (org.eclipse.uml2.uml.Package) rd.getSuppliers().get(0);
					String pkgName = ep.getName();
					IPackageFragment toPackage = UMLJavaProxy.findPackage(project.getProject(), pkgName);
					if (filter.isFiltered(fromPackage, toPackage)) {
						continue;
					}
					// Binary packages are left out, so edges join only source packages.
					if (toPackage.getKind() != IPackageFragmentRoot.K_SOURCE) {
						continue;
					}
					// Self-dependencies are dropped, so a package never gets an edge to itself.
					if (!fromPackage.equals(toPackage)) {
						graph.connect(from, toPackage, rd);
					}
				}

				monitor.worked(1);
			}
		}
	}

	@Override
	public CycleType getCycleType() {
		return CycleType.PACKAGE;
	}

}
