/*
 * Builds a project's package dependency graph. For each package of every source root, it refreshes
 * the UML dependency model, reads the UML package's client dependencies, and adds an edge in
 * nodeRegistry for each dependency that passes the filter and points to another source package.
 * Progress and cancellation go through the monitor, and any failure, checked or not, leaves
 * searchDependencies unchanged through sneakyThrow.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;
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
import org.eclipse.uml2.uml.Dependency;

public class PackageDependencyJob extends CycleOptions {

	private static final String taskName = Messages.getString(1466);

	public PackageDependencyJob(IJavaProject project, ClassDiagramOptions options) {
		super(project, options);
	}

	@Override
	protected void searchDependencies(IProgressMonitor monitor) {
		try {
			Set packages = new HashSet();
			// Only source roots are scanned; binary roots add no nodes.
			IPackageFragmentRoot fragmentRoots[] = project.getPackageFragmentRoots();
			for (int index = 0; index < fragmentRoots.length; index++) {
				if (fragmentRoots[index].getKind() == IPackageFragmentRoot.K_SOURCE) {
					IJavaElement[] children = fragmentRoots[index].getChildren();
					int nodeNum = children.length;

					// The task restarts for each source root, with that root's package count as
					// its total work.
					monitor.beginTask(taskName, nodeNum);
					for (int i = 0; i < children.length; i++) {
						IPackageFragment pkg = (IPackageFragment) children[i];
						String name = pkg.getElementName();

						// special treatment for the default package to ignore
						// it
						if (name.equals("")) { //$NON-NLS-1$
							// The default package, named "", still counts one unit, so the work
							// adds up to the child count.
							monitor.worked(1);
							continue;
						}
						monitor.subTask(name);
						// The node is created even when no dependency is later added to it.
						DependencyNode source = nodeRegistry.getNode(pkg);

						// The set keeps any package fragment from being refreshed more than once
						// in this search.
						if (!packages.contains(pkg)) {
							packages.add(pkg);
							// update UML dependency model
							dependencyCapture.updateDependencies(pkg, UMLPlugin.UPDATE_MODE);
						}

						org.eclipse.uml2.uml.Package pp = ProjectModelFacade.getPackageFor(project.getProject(), pkg);

						EList dependencies = pp.getClientDependencies();

						// Cancellation is checked once per package, before its dependencies are
						// walked.
						if (monitor.isCanceled()) {
							throw new InterruptedException();
						}

						for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
							Dependency dependency = (Dependency) iter.next();
							if (!filter.acceptsDependency(project.getProject(), dependency)) {
								// ignore this dependency
								continue;
							}
							// get name of supplier package
							org.eclipse.uml2.uml.Package supplier = (org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0);
							String depPkgName = supplier.getName();

							// The first supplier's name is resolved back to a Java package of the
							// project.
							IPackageFragment depPkg = UMLModelHelper.findPackage(project.getProject(), depPkgName);

							// Ignore the package related to the current one
							// such as package imported between packages.
							if (filter.isPackageDependencyAllowed(pkg, depPkg)) {
								continue;
							}

							// Suppliers in binary packages are skipped.
							if (depPkg.getKind() != IPackageFragmentRoot.K_SOURCE) {
								continue;
							}

							if (pkg.equals(depPkg)) {
								continue;
							}

							nodeRegistry.addDependency(source, depPkg, dependency);
						}
						monitor.worked(1);
					}
				}
			}
		} catch (Throwable thrown) {
			// checked exceptions such as InterruptedException pass on unchanged
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public CycleType getCycleType() {
		return CycleType.PACKAGE;
	}

	/**
	 * The cast to T is unchecked and erased, so the original throwable is thrown as is while the
	 * compiler treats it as unchecked. The RuntimeException return type only lets callers write
	 * throw; the method never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
