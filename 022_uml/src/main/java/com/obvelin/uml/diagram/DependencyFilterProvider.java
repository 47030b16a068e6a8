/*
 * Supplies a type filter that accepts a dependency only when three things hold: the inherited
 * dependency filter accepts it for the element's project, its first supplier resolves to a Java
 * type other than the tested one, and the filter also accepts that type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;

public class DependencyFilterProvider extends AbstractDependencyModel {
	
	public DependencyFilterProvider(IJavaElement element, ClassDiagramOptions options) {
		super(element, options);
	}
	
	public FilterCriteria createFilter() {
		return new TypeFilterCriteria(true) {
			public boolean matches(IType type, Dependency dep) throws JavaModelException {
				if (!dependencyFilter.accepts(element.getProject(), dep)) {
					return false;
				}

				@SuppressWarnings("unchecked")
				Classifier classifier = (Classifier) dep.getSuppliers().get(0);
				IType namedElement = UMLJavaBridge.findJavaType((IProject) element.getProject(), (Type) classifier);
				if (!type.equals(namedElement)) {
					if (dependencyFilter.acceptsType(element, namedElement)) {
						return true;
					}
				}
				return false;
			}

		};
	}

}
