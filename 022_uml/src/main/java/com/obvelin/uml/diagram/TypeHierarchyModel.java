/*
 * Search model for a Java project. Its scope resolves a typed name to a package or a type and
 * finds subtypes through JDT type hierarchies. The positioned constructor uses the in-diagram show
 * scope and sets the model hidden unless showAll is true.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;

public class TypeHierarchyModel extends AbstractSearchModel {

	/**
	 * Creates a new instance of TypeHierarchyModel
	 */
	public TypeHierarchyModel(int x, int y, boolean showAll) {
		super(x, y, ShowScope.inDiagram);
		hidden = !showAll;
	}

	/**
	 * Creates a new instance of TypeHierarchyModel
	 */
	public TypeHierarchyModel(DiagramEditModel model) {
		super(model);
	}

	@Override
	public SearchScope createScope(IJavaProject project) {
		return new SearchScopeAdapter(project) {
			public ITypeHierarchy hierarchy;

			@Override
			public IJavaElement findElement(String text) {
				// Packages are looked up first, so a name that matches both a package and a type
				// resolves to the package. The result is null when neither matches.
				IPackageFragment pack = UMLJavaBridge.findPackage(getProject().getProject(), text);
				if (pack != null) {
					return pack;
				}
				IType type = UMLJavaBridge.findTypeInProject(getProject(), text);
				if (type != null) {
					return type;
				}
				return null;
			}

			@Override
			public boolean isAccepted(IJavaElement element) {
				// Null elements and elements that no longer exist are rejected.
				return element != null && element.exists();
			}

			@SuppressWarnings("unchecked")
			@Override
			public Collection getSubtypes(IType type) {
				try {
					// A new hierarchy is computed on every call. On JavaModelException the stack
					// trace is printed and an empty immutable list is returned instead of failing.
					return Arrays.asList(type.newTypeHierarchy(UMLPlugin.progressMonitor).getSubtypes(type));
				} catch (JavaModelException e) {
					e.printStackTrace();
					return Collections.EMPTY_LIST;
				}
			}
		};
	}
}
