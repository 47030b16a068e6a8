package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public class DependencyUtil {

    /**
     * 获得依赖关系名称。
     * @param context
     * @param dependency
     * @return 
     */
    public static String getDependencyName(IProject context, Dependency dependency) {
        // The text may be empty, and it is still passed to the wrapper.
        return GuillemetUtil.wrap(getDependencyText(context, dependency));
    }

    public static String getDependencyText(IProject context, Dependency dependency) {
        Element element = DependencyHelper.resolveElement(context, dependency);
        String description = DescriptionUtil.getDescription(element);
        // A null or empty description both give "", so this method never returns null.
        if (description == null || "".equals(description)) {
            return "";
        }
        return description;
    }

    /**
     * Answers if the first supplier of the dependency is a source type.
     * @param javaProject Java project
     * @param dependency is an UML model.
     * @return true, iff the supplier type is a source element.
     */
    public static boolean isSourceDependency(IJavaProject javaProject,
            Dependency dependency) {
        if (dependency.getSuppliers().isEmpty()) {
            return false;
        }
        // Only the first supplier is checked, and it must be a NamedElement.
        NamedElement supplier = (NamedElement) dependency.getSuppliers().get(0);
        String name = UMLModelHelper.getUMLFullQualifiedName(supplier);
        IType type = UMLJavaBridge.findTypeInProject(javaProject, name);
        // A supplier whose type is not found in the project counts as not a source dependency.
        if (type == null) {
            return false;
        }

        return ElementFilter.isSourceElement(type);
    }

}
