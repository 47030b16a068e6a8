/*
 * Builds filter criteria for a package dependency model from a Java element and class diagram
 * options. The anonymous criteria refreshes the captured dependencies of each source fragment
 * before the default fragment test. It keeps a dependency only when the filter allows it, its
 * first supplier resolves to a different, allowed package, and the pair check returns false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class PackageDependencyFilter2 extends AbstractDependencyModel {
	public PackageDependencyFilter2(final IJavaElement element,
			ClassDiagramOptions twOptions) {
		super(element, twOptions);
	}

	@Override
	public FilterCriteria createFilter() {
		return new DefaultFilterCriteria(true) {

			@Override
			public boolean acceptFragment(final IPackageFragment srcFragment)
					throws JavaModelException {
				// The refresh runs before the inherited test, so dependencies are updated even for
				// fragments that test then rejects.
				dependencyCapture.updateDependencies(srcFragment, UMLPlugin.dependencyOptions);
				return super.acceptFragment(srcFragment);
			}

			@Override
			public boolean acceptDependency(IPackageFragment srcFragment,
					Dependency dependency) throws JavaModelException {
				if (!filter.isDependencyAllowed(element.getProject(),
						dependency)) {
					return false;
				}
				// Only the first supplier is read and cast to a UML Package. Its name is then
				// resolved back to a Java package fragment in the element's project.
				org.eclipse.uml2.uml.Package target = (org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0);
				String tempFragmentName = target.getName();
				IPackageFragment tempFragmentTarget = UMLModelHelper
						.findPackage(element.getProject(), tempFragmentName);
				// The pair check is negated here: the dependency passes only when
				// isPackagePairAllowed returns false for the source and target.
				return !srcFragment.equals(tempFragmentTarget)
						&& filter.isPackageAllowed(element, tempFragmentTarget)
						&& !filter.isPackagePairAllowed(srcFragment,
								tempFragmentTarget);
			}
		};
	}
}
