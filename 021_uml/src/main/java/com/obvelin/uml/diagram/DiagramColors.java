/*
 * Supplies diagram fill colors and the gradient setting, all read from the plugin's preference
 * store. Each color getter passes one fixed key to the inherited getColor, so a changed preference
 * shows up on the next call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class DiagramColors extends ColorPreferences {
    /**
     * Gradients are used only when the preference is on and UMLPreferences reports gradient
     * support; either one being false gives false.
     */
    public static boolean isFillGradient() {
        if (UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLPreference.eemf.fillgradientcolor")
                && UMLPreferences.isGradientSupported()) {
            return true;
        } else {
            return false;
        }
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

    /**
     * The background key uses dotted naming, unlike the underscore keys of the other colors, so it
     * must be spelled exactly as stored when renaming.
     */
    public static Color getBackgroundColor() {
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
}
