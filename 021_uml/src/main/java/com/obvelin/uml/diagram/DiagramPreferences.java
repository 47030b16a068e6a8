/*
 * Exposes static getters over the UML plugin's preference store for class and project diagram
 * display: boolean flags, package-name and package-style choices, colors, and a file name. Every
 * call reads the store afresh, so a changed preference is seen on the next call without any cache.
 * Colors come from the inherited getColor with the plugin store and a key. String choices are
 * compared against fixed values.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class DiagramPreferences extends ColorPreferences {

    //////////////////////
    // Boolean properties
    public static boolean isDependencyStereotypeShown() {
        // A boolean key that was never set and has no registered default reads as false, so each
        // flag here is off unless stored otherwise.
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show");//$NON-NLS-1$
    }

    /**
     * isLongPackageName and isShortPackageName test the same key, so at most one is true, and any
     * other stored value makes both false.
     */
    public static boolean isLongPackageName() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.packageProperties.edepend.nameFormat")//$NON-NLS-1$
                .equals("longName");//$NON-NLS-1$
    }

    public static boolean isShortPackageName() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.packageProperties.edepend.nameFormat")//$NON-NLS-1$
                .equals("shortName");//$NON-NLS-1$
    }
    
    public static boolean isPackageStereotypeShown() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.packageProperties.edepend.stereotype.show")//$NON-NLS-1$
                ;
    }

    /**
     * The class, interface and enumeration stereotype flags are read from separate keys, so any
     * combination of them can be on.
     */
    public static boolean isClassStereotypeShown() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.stereotypeProperties.edepend.class.show")//$NON-NLS-1$
                ;
    }

    public static boolean isInterfaceStereotypeShown() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.stereotypeProperties.edepend.interface.show")//$NON-NLS-1$
                ;
    }

    public static boolean isEnumerationStereotypeShown() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.stereotypeProperties.edepend.enumeration.show")//$NON-NLS-1$
                ;
    }

    /**
     * The three package-style checks share one key and compare it against java, prefixed and
     * subtitle. At most one can hold, and a value matching none leaves all three false.
     */
    public static boolean isJavaPackageStyle() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.edepend.classDiagram.package")//$NON-NLS-1$
                .equals("java");//$NON-NLS-1$
    }

    public static boolean isPrefixedPackageStyle() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.edepend.classDiagram.package")//$NON-NLS-1$
                .equals("prefixed");//$NON-NLS-1$
    }

    
    public static boolean isSubtitlePackageStyle() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.edepend.classDiagram.package")//$NON-NLS-1$
                .equals("subtitle");//$NON-NLS-1$
    }

    public static boolean isFillGradientColor() {
        // True only when both this diagram flag and the global
        // UMLPreferences.isGradientFillEnabled() hold; the && short-circuits, so the global
        // setting is consulted only when the local flag is set.
        if (UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLPreference.edepend.fillgradientcolor") //$NON-NLS-1$
				&& UMLPreferences.isGradientFillEnabled()) {
			return true;
		}
        return false;
    }
    


    //////////////////
    // Color features
    public static Color getClassColor() {
        // Each color is looked up through ColorPreferences.getColor with the plugin store and a
        // key. The keys here mix underscore and dotted styles and must match the stored keys
        // exactly.
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "edepend_class_diagram_class");//$NON-NLS-1$
    }

    public static Color getPackageColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "edepend_class_diagram_package");//$NON-NLS-1$
    }

    public static Color getInterfaceColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "edepend_class_diagram_interface");//$NON-NLS-1$
    }

    public static Color getDiagramBackColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "color.edepend.class.diagram.back");//$NON-NLS-1$
    }

    public static Color getEnumerationColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "edepend_class_diagram_enumeration");//$NON-NLS-1$
    }

    public static Color getPrimitiveColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "edepend_class_diagram_primitive");//$NON-NLS-1$
    }

    public static Color getProjectColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "project_diagram_project");//$NON-NLS-1$
    }
    
    /**
     * Reads its own key only; unlike isFillGradientColor it does not also check
     * UMLPreferences.isGradientFillEnabled().
     */
    public static boolean isProjectFillGradient() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
        "project.diagram.fillgradientcolor"); //$NON-NLS-1$
    }
    /**
     * This key is separate from the class diagram's back color, so the two diagram backgrounds can
     * differ.
     */
    public static Color getProjectBackColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "color.project.diagram.back");//$NON-NLS-1$
    }

    public static Color getDependencyColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "project_diagram_dependency");//$NON-NLS-1$
    }

    public static Color getExportedDependencyColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "project_diagram_exported_dependency");//$NON-NLS-1$
    }

    public static Color getExtensionColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "project_diagram_extension");//$NON-NLS-1$
    }


    public static Color getUnusedDependencyColor() {
        return getColor(UMLPlugin.getDefault().getPreferenceStore(),
                "project_diagram_unused_dependency");//$NON-NLS-1$
    }

    public static String getCycleExplorerFileName() {
        // Returns the stored string as it is, with no trimming or path checks.
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "cycle.explorer.filename.in.project");//$NON-NLS-1$
    }

	public static boolean isPerspectiveAutomatic() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
        			"show.edepend.perspective.automatically");
	}
}
