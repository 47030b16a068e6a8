package com.obvelin.uml.diagram;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

/**
 * Questions on a member's place among the classifiers its owner extends or implements, and the
 * sync of a field back into the model.
 */
public class JavaUmlHelper {

	/**
	 * True when a general classifier of the element's owner, at any depth, holds an attribute of
	 * the same name.
	 */
	public static boolean isOverridden(IProject project, NamedElement element) {
		Element owner = element.getOwner();
		if (!(owner instanceof Classifier) || element.getName() == null) {
			return false;
		}
		for (Iterator i = ((Classifier) owner).allParents().iterator(); i.hasNext();) {
			if (((Classifier) i.next()).getAttribute(element.getName(), null) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when an interface the property's owner realizes holds an attribute of the same name.
	 */
	public static boolean isImplemented(IProject project, Property property) {
		Element owner = property.getOwner();
		if (!(owner instanceof org.eclipse.uml2.uml.Class) || property.getName() == null) {
			return false;
		}
		for (Iterator i = ((org.eclipse.uml2.uml.Class) owner).getAllImplementedInterfaces().iterator(); i.hasNext();) {
			if (((Interface) i.next()).getAttribute(property.getName(), null) != null) {
				return true;
			}
		}
		return false;
	}

	public static void syncField(IProject project, IField field) {
		ProjectModelFacade.syncJavaElement(project, field);
	}
}
