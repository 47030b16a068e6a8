/*
 * Supplies images and text for UML elements in viewers. Images come from UMLImageProvider only
 * when the Eclipse-style preference is set, otherwise the default LabelProvider image is used.
 * Text describes properties and operations, gives literal names, and gives real names for classes,
 * interfaces and enumerations. When the preference is off, a visibility symbol is prefixed to
 * everything except literals.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;

public class UMLLabelProvider extends LabelProvider implements ElementLabelProvider {

	@Override
	public Image getImage(Object element) {
		// A null from imageOf, such as when the preference is off or the type is unsupported,
		// falls back to the base provider.
		Image img = imageOf(element);
		if (img != null) {
			return img;
		}
		return super.getImage(element);
	}
	
	public static Image imageOf(Object element) {
		if (!UMLPreferences.isEclipseStyle()) {
			return null;
		}
		if (element instanceof Class) {
			Class c = (Class)element;
			// A class whose namespace is a classifier is nested in another type and gets the class
			// image; top-level classes get the classifier image.
			if (c.getNamespace() instanceof Classifier) { //// inner class
				return classImage(c);
			} else {
				return plainClassImage(c);
			}
		} else if (element instanceof Interface) {
			Interface c = (Interface)element;
			// Nested interfaces get the interface image, and top-level ones get the stub image.
			if (c.getNamespace() instanceof Classifier) { //// inner interface
				return interfaceImage(c);
			} else {
				return plainInterfaceImage(c);
			}
		} else if (element instanceof Operation) {
			return operationImage((Operation)element);
		} else if (element instanceof Property) {
			return propertyImage((Property)element);
		} else if (element instanceof Enumeration) {
			return enumerationImage((Enumeration)element);
		} else if (element instanceof EnumerationLiteral) {
			return literalImage((EnumerationLiteral)element);
		}
		return null;
	}

	public static Image classImage(Class c) {
		return UMLImageProvider.getClassImage(c);
	}
	
	public static Image plainClassImage(Class c) {
		return UMLImageProvider.getClassifierImage(c);
	}
	
	public static Image interfaceImage(Interface c) {
		return UMLImageProvider.getInterfaceImage(c);
	}
	
	public static Image plainInterfaceImage(Interface c) {
		return UMLImageProvider.getInterfaceStubImage(c);
	}
	
	public static Image operationImage(Operation element) {
		return UMLImageProvider.getOperationImage(element);
	}
	
	public static Image propertyImage(Property element) {
		return UMLImageProvider.getFieldImage(element);
	}
	
	public static Image enumerationImage(Enumeration element) {
		return UMLImageProvider.getEnumerationImage(element);
	}
	
	public static Image literalImage(EnumerationLiteral element) {
		return UMLImageProvider.getEnumerationLiteralImage(element);
	}
	
	@Override
	public String getText(Object element) {
		// In Eclipse style a property is only described; otherwise its visibility symbol comes
		// first.
		if (element instanceof Property) {
			Property p = (Property)element;
			if (UMLPreferences.isEclipseStyle()) {
				return UMLJavaBridge.describeProperty(p);
			}
			return UMLJavaBridge.getVisibilitySymbol(p) + UMLJavaBridge.describeProperty(p);
		}
		else if (element instanceof EnumerationLiteral) {
			return ((EnumerationLiteral)element).getName();
		}
		else if (element instanceof Operation) {
			Operation p = (Operation)element;
			if (UMLPreferences.isEclipseStyle()) {
				return UMLJavaBridge.describeOperation(p);
			}
			return UMLJavaBridge.getVisibilitySymbol(p) + UMLJavaBridge.describeOperation(p);
		} else if (element instanceof Class || element instanceof Interface || element instanceof Enumeration) {
			Classifier p = (Classifier)element;
			// The classifier's name goes through getRealName before display.
			String name = UMLJavaBridge.getRealName(p.getName());
			if (UMLPreferences.isEclipseStyle()) {
				return name;
			}
			return UMLJavaBridge.getVisibilitySymbol(p) + name;
		}
		// Any other element falls back to the base provider's text.
		return super.getText(element);
	}
}
