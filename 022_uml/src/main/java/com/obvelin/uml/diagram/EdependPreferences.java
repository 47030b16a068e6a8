/*
 * Reads the UML plugin's diagram display settings from its JFace preference store: booleans for
 * stereotype and gradient switches, string choices for package naming and package style, and
 * colours through the inherited getColor. Each static method fetches the store from
 * UMLPlugin.getDefault() on every call and keeps nothing, so a changed preference is seen on the
 * next call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.Color;

public class EdependPreferences extends ColorPreferences {
	
	/**
	 * Each boolean getter returns the stored boolean for its key, which JFace reports as false
	 * when neither a value nor a default is set.
	 */
	public static boolean isDependencyStereotypeShown() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show"); //$NON-NLS-1$
	}

	/**
	 * isPackageNameLong and isPackageNameShort test one key against two values; any other stored
	 * value makes both false, so callers need a case for neither.
	 */
	public static boolean isPackageNameLong() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		// equals compares case-sensitively, so only the exact stored text matches.
		return preferenceStore.getString(
				"UMLClassDiagramPreference.packageProperties.edepend.nameFormat") //$NON-NLS-1$
				.equals("longName"); //$NON-NLS-1$
	}

	public static boolean isPackageNameShort() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getString(
				"UMLClassDiagramPreference.packageProperties.edepend.nameFormat") //$NON-NLS-1$
				.equals("shortName"); //$NON-NLS-1$
	}

	public static boolean isPackageStereotypeShown() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.packageProperties.edepend.stereotype.show"); //$NON-NLS-1$
	}

	public static boolean isClassStereotypeShown() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.stereotypeProperties.edepend.class.show");//$NON-NLS-1$
	}

	public static boolean isInterfaceStereotypeShown() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.stereotypeProperties.edepend.interface.show");//$NON-NLS-1$
	}

	public static boolean isEnumerationStereotypeShown() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getBoolean("UMLClassDiagramPreference.stereotypeProperties.edepend.enumeration.show");//$NON-NLS-1$
	}

	/**
	 * The three package style checks share one key and compare it with "java", "prefixed" and
	 * "subtitle", so at most one of them is true at a time.
	 */
	public static boolean isJavaPackageStyle() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getString(
				"UMLClassDiagramPreference.edepend.classDiagram.package").equals(//$NON-NLS-1$
				"java");//$NON-NLS-1$
	}

	public static boolean isPrefixedPackageStyle() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getString(
				"UMLClassDiagramPreference.edepend.classDiagram.package").equals(//$NON-NLS-1$
				"prefixed");//$NON-NLS-1$
	}

	public static boolean isSubtitlePackageStyle() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		return preferenceStore.getString(
				"UMLClassDiagramPreference.edepend.classDiagram.package").equals(//$NON-NLS-1$
				"subtitle");//$NON-NLS-1$
	}

	/**
	 * Gradient fill needs both the preference and UMLPreferences.isEclipseStyle(); because of the
	 * short-circuit &&, the style is only consulted when the preference is on.
	 */
	public static boolean isGradientFillEnabled() {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		if (preferenceStore.getBoolean("UMLPreference.edepend.fillgradientcolor") //$NON-NLS-1$
				&& UMLPreferences.isEclipseStyle()) {
			return true;
		}
		return false;
	}

	/**
	 * Every colour getter works the same way, differing only in the key it passes to the inherited
	 * getColor along with the plugin store.
	 */
	public static Color getClassColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "edepend_class_diagram_class");//$NON-NLS-1$
	}

	public static Color getPackageColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "edepend_class_diagram_package");//$NON-NLS-1$
	}

	public static Color getInterfaceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "edepend_class_diagram_interface");//$NON-NLS-1$
	}

	public static Color getBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "color.edepend.class.diagram.back");//$NON-NLS-1$
	}

	public static Color getEnumerationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "edepend_class_diagram_enumeration");//$NON-NLS-1$
	}

	public static Color getPrimitiveColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "edepend_class_diagram_primitive");//$NON-NLS-1$
	}

	public static Color getProjectColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "project_diagram_project");//$NON-NLS-1$
	}

	/**
	 * Unlike isGradientFillEnabled, this check does not depend on UMLPreferences.isEclipseStyle().
	 */
	public static boolean isProjectGradientFilled() {
		return UMLPlugin.getDefault().getPreferenceStore()
				.getBoolean("project.diagram.fillgradientcolor"); //$NON-NLS-1$
	}

	public static Color getProjectBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "color.project.diagram.back");//$NON-NLS-1$
	}

	public static Color getDependencyColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "project_diagram_dependency");//$NON-NLS-1$
	}

	public static Color getExportedDependencyColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "project_diagram_exported_dependency");//$NON-NLS-1$
	}

	public static Color getExtensionColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "project_diagram_extension");//$NON-NLS-1$
	}

	public static Color getUnusedDependencyColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(), "project_diagram_unused_dependency");//$NON-NLS-1$
	}

	/**
	 * Returns the stored string as it is; no path checks are made here.
	 */
	public static String getCycleSaveFileName() {
		return UMLPlugin.getDefault().getPreferenceStore()
				.getString("edepend.cycle.save.filename"); //$NON-NLS-1$
	}

	public static boolean isPerspectiveShownAutomatically() {
		return UMLPlugin.getDefault().getPreferenceStore()
				.getBoolean("edepend.show.perspective.automatically"); //$NON-NLS-1$
	}
}
