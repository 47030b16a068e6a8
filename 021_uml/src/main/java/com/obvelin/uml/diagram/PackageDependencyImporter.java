/*
 * Gathers the UML packages for a project's package fragments, recursively following the
 * dependencies that dependencyCapture reports, down to depth levels. collectVisibleElements must
 * run first, because it sets dependencyCapture, which collectPackage calls for every fragment it
 * accepts. Each accepted fragment's package is added to result, and the package of the starting
 * fragment is returned.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Collects the packages of a project together with the packages they depend
 * on, up to a given depth.
 * 
 */
public class PackageDependencyImporter extends AbstractVisibilityFilter {

	public IDependencyCapture dependencyCapture;

	public PackageDependencyImporter(int depth, int detailLevel,
			ShowScope showScope) {
		super(depth, detailLevel, showScope);
	}

	public PackageDependencyImporter(DiagramEditModel editModel) {
		super(editModel);
	}

	public void collectVisibleElements(IProgressMonitor monitor,
			ModuleEditModel editModel) {
		super.collectVisibleElements(monitor, editModel);
		this.dependencyCapture = StereotypeResolver.getDependencyCapture(project);
	}

	public Object collectPackages(Object fragment, Collection result) {
		if (fragment instanceof IPackageFragment) {
			return collectPackage((IPackageFragment) fragment, depth, result);
		}
		return null;
	}

	public Object collectPackage(IPackageFragment packageFragment,
			int depth, Collection result) {
		try {
			// Stops on a negative depth, on a binary fragment, or, only when filtering is on, on a
			// fragment already visited. The visited set is what ends dependency cycles.
			if ((filterEnabled && visibleElements.contains(packageFragment))
					|| (depth < 0)
					|| (packageFragment.getKind() == IPackageFragmentRoot.K_BINARY)) {
				return null;
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
			return null;
		}
		Collection dependencies = dependencyCapture.updateDependencies(
				packageFragment, UMLPlugin.dependencyOptions);
		org.eclipse.uml2.uml.Package p = StereotypeResolver.getPackage(project, packageFragment);
		result.add(p);
		if (filterEnabled) {
			visibleElements.add(packageFragment);
		}
		// Dependencies are visited with one less depth. With depth 1, the fragment and its direct
		// dependencies are added, and their own dependencies arrive at -1 and stop.
		depth--;
		for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
			IPackageFragment targetPackage = (IPackageFragment) iter.next();
			collectPackage(targetPackage, depth, result);
		}
		return p;
	}
}
