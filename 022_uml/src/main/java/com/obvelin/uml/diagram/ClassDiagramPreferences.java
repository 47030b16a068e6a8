/*
 * Static accessors for class diagram settings, each reading the UML plugin's preference store on
 * every call; colors come from the inherited getColor with a per-element key, flags from
 * getBoolean.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class ClassDiagramPreferences extends ColorPreferences {

	public static boolean isFillGradient() {
		// True only when the gradient preference is on and the Eclipse style is active; with the
		// preference off, isEclipseStyle is not called at all.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLPreference.eemf.fillgradientcolor")
				&& UMLPreferences.isEclipseStyle();
	}

	public static Color getClassColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"eemf_class_diagram_class");
	}

	public static Color getPackageColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"eemf_class_diagram_package");
	}

	public static Color getInterfaceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"eemf_class_diagram_interface");
	}

	public static Color getDiagramBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"color.eemf.class.diagram.back");
	}

	public static Color getEnumerationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"eemf_class_diagram_enumeration");
	}

	public static Color getPrimitiveColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"eemf_class_diagram_primitive");
	}

	public static boolean isShowPerspectiveAutomatically() {
		// Read straight from the store, so a key with no stored value gives the store's default
		// for that key.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"eemf.show.perspective.automatically");
	}

}
