/*
 * Builds filter criteria for a Java element's dependency diagram. It combines the dependency
 * capture, the dependency filter and the element inherited from AbstractDependencyModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class DependencyFilterFactory extends AbstractDependencyModel {

	public DependencyFilterFactory(IJavaElement javaElement,
			ClassDiagramOptions options) {
		super(javaElement, options);
	}

	public FilterCriteria createDependencyFilter() {
		return new DefaultFilterCriteria(true) {
			// Refreshes the package's captured dependencies before the default package check, so
			// later accepts calls see current data.
			public boolean acceptPackage(IPackageFragment pf) throws JavaModelException {
				DependencyFilterFactory.this.dependencyCapture.updateDependencies(pf, UMLPlugin.progressMonitor);
				return super.acceptPackage(pf);
			}

			public boolean accepts(IPackageFragment pf, Dependency d) throws JavaModelException {
				if (!DependencyFilterFactory.this.dependencyFilter.acceptsDependency(DependencyFilterFactory.this.element.getProject(), d)) {
					return false;
				}

				// Takes the first supplier as a UML Package, so each dependency needs at least one
				// supplier of that type. The supplier is matched by name to a package fragment in
				// the element's project.
				org.eclipse.uml2.uml.Package supplier = (org.eclipse.uml2.uml.Package) d.getSuppliers().get(0);
				IPackageFragment s = UMLModelHelper.findPackage(DependencyFilterFactory.this.element.getProject(), supplier.getName());

				// Drops dependencies of a package on itself, and drops suppliers that the element
				// filter rejects.
				if (pf.equals(s) || !DependencyFilterFactory.this.dependencyFilter.acceptsElement(DependencyFilterFactory.this.element, s)) {
					return false;
				}

				return true;
			}
		};
	}
}
