/*
 * Builds display text for UML dependencies from their applied stereotypes, and checks whether a
 * dependency's first supplier resolves to a source type in a Java project.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyUtil {

	/**
	 * The name passes through GuillemetUtil.wrap even when it is empty.
	 */
	public static String getDependencyLabel(IProject project, Dependency dependency) {
		return GuillemetUtil.wrap(getDependencyName(project, dependency));
	}

	/**
	 * Never returns null: a null or empty joined stereotype string becomes "".
	 */
	public static String getDependencyName(IProject project, Dependency dependency) {
		String stereotype = DescriptionUtil.joinNames(ProjectModelFacade.getAppliedStereotypes(project, (Element) dependency));
		if (stereotype != null && !"".equals(stereotype)) {
			return stereotype;
		}
		return "";
	}

	/**
	 * Only the first supplier is checked; no suppliers, or a name that does not resolve to a type,
	 * gives false.
	 */
	public static boolean hasSourceSupplier(IJavaProject project, Dependency dependency) {
		if (dependency.getSuppliers().isEmpty()) {
			return false;
		}

		String fullQualifiedName = UMLModelHelper.getUMLFullQualifiedName(dependency.getSuppliers().get(0));
		IType type = UMLJavaBridge.findTypeInProject(project, fullQualifiedName);
		if (type == null) {
			return false;
		}
		return JavaModelHelper.isSourceElement(type);
	}
}
