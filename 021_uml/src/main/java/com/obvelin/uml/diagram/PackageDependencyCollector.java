/*
 * Builds a package-level dependency graph for a Java project. It walks the package fragments of
 * each source root and updates each package's dependencies once. For each client dependency the
 * filter accepts, it adds a graph edge to the first supplier package when that package is a
 * different source package. Progress is reported per package, and cancellation raises
 * InterruptedException.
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

/**
 * Collect dependencies for packages
 */
public class PackageDependencyCollector extends AbstractDependencyJob {

	private static final String PROGRESS_TITLE = Messages.getString(1466);

	public PackageDependencyCollector(IJavaProject project, ClassDiagramOptions options) {
		super(project, options);
	}

	public void collectPackageDependencies(IProgressMonitor pm) throws JavaModelException, InterruptedException {
		// Tracks fragments already updated, so updateDependencies runs at most once per fragment.
		Set collectedPackage = new HashSet();
		IPackageFragmentRoot[] fragmentRoots = project.getPackageFragmentRoots();
		for (int i = 0; i < fragmentRoots.length; i++) {
			// Binary and library roots are skipped; only source roots are scanned.
			if (fragmentRoots[i].getKind() != IPackageFragmentRoot.K_SOURCE) {
				continue;
			}

			IJavaElement[] children = fragmentRoots[i].getChildren();
			// A new task starts for each source root, sized to that root's package count.
			pm.beginTask(PROGRESS_TITLE, children.length);
			for (int j = 0; j < children.length; j++) {
				IPackageFragment fragment = (IPackageFragment) children[j];
				// The default package, whose name is empty, is skipped but still counted as work.
				if (fragment.getElementName().equals("")) {
					pm.worked(1);
					continue;
				}
				pm.subTask(fragment.getElementName());
				PackageNode fromNode = graph.getNode(fragment);
				org.eclipse.uml2.uml.Package umlPackage = StereotypeResolver.resolvePackage(project.getProject(),
						fragment);

				if (!collectedPackage.contains(fragment)) {
					collectedPackage.add(fragment);
					// Uses the plugin's NULL_MONITOR, so this nested work reports nothing to pm.
					dependencies.updateDependencies(fragment, UMLPlugin.NULL_MONITOR);
				}

				EList cd = umlPackage.getClientDependencies();
				// Cancellation is checked once per package, after its dependencies have been
				// updated.
				if (pm.isCanceled()) {
					throw new InterruptedException();
				}
				for (Iterator it = cd.iterator(); it.hasNext();) {
					Dependency dep = (Dependency) it.next();
					if (!dependencyFilter.accepts(project.getProject(), dep)) {
						continue;
					}
					// Only the first supplier is used, and it is looked up again by package name.
					org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) dep.getSuppliers().get(0);
					IPackageFragment p = JavaElementUtil.findPackage(project.getProject(), pack.getName());
					// Edges to the package itself or to non-source packages are not added.
					if (p.getKind() == IPackageFragmentRoot.K_SOURCE && !fragment.equals(p)) {
						graph.addDependency(fromNode, p, dep);
					}
				}
				pm.worked(1);
			}
		}
	}

	public CycleType getCycleType() {
		return CycleType.PACKAGE;
	}
}
