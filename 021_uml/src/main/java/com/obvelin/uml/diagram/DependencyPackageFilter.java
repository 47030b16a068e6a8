/*
 * Builds dependency criteria for package class diagrams. A dependency is rejected when the
 * inherited dependency filter refuses it, or when its first supplier is binary or is the selected
 * package itself. If the option groups name any packages, a dependency must also touch at least
 * one of them. Group names are resolved to package fragments once, when the criteria is created.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Dependency;

public class DependencyPackageFilter extends AbstractClassDiagramBase {

	public DependencyPackageFilter(IJavaElement element, ClassDiagramOptions options) {
		super(element, options);
	}

	public FilterCriteria createDependencyFilter() {
		return new DefaultFilterCriteria(false) {

			private final List packages = new ArrayList();

			{
				for (Iterator iter = DependencyPackageFilter.this.options.getGroups().iterator(); iter.hasNext();) {
					packages.add(UMLJavaBridge.findPackage(DependencyPackageFilter.this.element.getProject(),
							(String) iter.next()));
				}
			}

			public boolean accepts(IPackageFragment selectedPackage, Dependency dependency)
					throws JavaModelException {
				if (!DependencyPackageFilter.this.dependencyFilter.acceptsDependency(DependencyPackageFilter.this.element.getProject(),
						dependency)) {
					return false;
				}
				// Only the first supplier is checked, and it must be a UML Package.
				org.eclipse.uml2.uml.Package package2 = (org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0);
				IPackageFragment supplier = UMLJavaBridge.findPackage(DependencyPackageFilter.this.element.getProject(),
						package2.getName());
				if (DependencyFilter.isBinaryElement(supplier)) {
					return false;
				}
				if (selectedPackage.equals(supplier)) {
					return false;
				}
				// With no groups, for example after reset has cleared them, every remaining
				// dependency is accepted.
				if (packages.isEmpty()) {
					return true;
				}
				// Example: with groups {a}, a dependency from b to a passes, but one from b to c
				// is rejected.
				if (!packages.contains(selectedPackage) && !packages.contains(supplier)) {
					return false;
				}
				return true;
			}

			public void reset() {
				super.reset();
				packages.clear();
			}
		};
	}
}
