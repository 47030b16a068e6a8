/*
 * Collects the UML packages of a Java package fragment and of the fragments it depends on,
 * recursing up to a layer limit. run must precede apply, because it fetches the dependencyCapture
 * that collectPackageTree queries for each fragment's dependencies.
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

public class PackageDependencyCollector extends DiagramFilter {

	public IDependencyCapture dependencyCapture;

	public PackageDependencyCollector(int maxLayers, int style, ShowScope showScope) {
		super(maxLayers, style, showScope);
	}

	public PackageDependencyCollector(DiagramEditModel usecaseDiagramEditModel) {
		super(usecaseDiagramEditModel);
	}

	@Override
	public void run(IProgressMonitor monitor, ModuleEditModel owner) {
		super.run(monitor, owner);
		dependencyCapture = ProjectModelFacade.getDependencyCapture(project);
	}

	public Object apply(Object input, Collection collection) {

		if (input instanceof IPackageFragment) {
			// style serves as the starting layer: with 1, the input and its direct dependencies
			// are collected, and their dependencies reach layer -1 and stop.
			return collectPackageTree((IPackageFragment) input, style, collection);
		}

		return null;
	}

	public Object collectPackageTree(IPackageFragment fragment, int layer, Collection collection) {
		try {
			// With includeElements set, elements records visited fragments so each is collected
			// once; otherwise only the layer limit ends the recursion.
			if (includeElements && elements.contains(fragment)) {
				return null;
			}

			if (layer < 0 || fragment.getKind() == IPackageFragmentRoot.K_BINARY) {
				return null;
			}
		} catch (JavaModelException e) {
			// The exception is printed, and the fragment is not collected.
			e.printStackTrace();
			return null;
		}

		Collection coll = dependencyCapture.updateDependencies(fragment, UMLPlugin.NULL_MONITOR);
		org.eclipse.uml2.uml.Package pkg = ProjectModelFacade.getPackageFor(project, fragment);

		collection.add(pkg);
		if (includeElements) {
			elements.add(fragment);
		}
		layer--;
		for (Iterator iter = coll.iterator(); iter.hasNext();) {
			IPackageFragment element = (IPackageFragment) iter.next();
			collectPackageTree(element, layer, collection);
		}

		// Returns the package for this fragment only; packages of dependencies reach the caller
		// through the collection.
		return pkg;
	}
}
