/*
 * Builds a dependency filter for class diagrams that keeps only source-level dependencies between
 * two different types. The filter can also require both types to be in one package, and can
 * require a dependency to touch a fixed set of types. createFilter returns an anonymous
 * ScopedDependencyFilter whose instance initializer resolves the type names from excludedNames
 * into ITypes once. accept then checks dependencies against that list, and reset empties it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Type;

public class ClassDependencyFilter extends TypeSearchScope {
	public ClassDependencyFilter(IJavaElement element,
			ClassDiagramOptions options) {
		super(element, options);
	}

	public TypeSearchScope.DependencyFilter createFilter() {
		return new TypeSearchScope.ScopedDependencyFilter(false) {
			private final List types = new ArrayList();
			{
				// Names may use '/' separators, which become dots before lookup in the element's
				// project: a/b/C is looked up as a.b.C.
				Iterator iterator = excludedNames.getTypeNames().iterator();
				while (iterator.hasNext()) {
					String qualifiedName = ((String) (String) iterator.next())
							.replace('/', '.');
					types.add(JavaElementUtil.findType(
							element.getProject(), qualifiedName));
				}
			}

			public boolean accept(IType type, Dependency dependency)
					throws JavaModelException {
				if (!dependencyFilter.isRelevant(
						element.getProject(), dependency))
					return false;
				// Only the first supplier is examined, and a supplier backed by a binary type is
				// rejected.
				Classifier supplier = (Classifier) dependency.getSuppliers()
						.get(0);
				IType type2 = JavaElementUtil.getJavaType((IProject) element.getProject(),
						(Type) supplier);
				if (type2.isBinary())
					return false;
				// A scope value of 2 restricts accepted dependencies to those whose two types
				// share a package fragment.
				if (scope.getValue() == 2
						&& !type.getPackageFragment().equals(
								type2.getPackageFragment()))
					return false;
				if (type.equals(type2))
					return false;
				// With an empty list, every dependency that passes the checks above is accepted;
				// otherwise the client or the supplier must be in the list.
				return types.isEmpty() ? true : types.contains(type)
						|| types.contains(type2);
			}

			// The list is filled only by the initializer, so after reset it stays empty and accept
			// takes the accept-all branch.
			public void reset() {
				super.reset();
				types.clear();
			}

		};

	}
}
