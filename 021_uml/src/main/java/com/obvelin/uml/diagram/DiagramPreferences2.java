/*
 * Static accessors that read the plugin's preference store and turn its values into display flags
 * and colours for class and sequence diagrams. The store is fetched again through
 * UMLPlugin.getDefault() on each call and nothing is cached, so a changed preference shows on the
 * next call. Boolean flags come straight from getBoolean. The name-format and package-style checks
 * compare a stored string with exact, case-sensitive literals, so a value that matches none of
 * them makes each of those checks false. Colours are looked up by key through the inherited
 * getColor, using the same store.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class DiagramPreferences2 extends ColorPreferences {

	/**
	 * Returns the key "UMLClassDiagramPreference.packageProperties.nameFormat"
	 * of preference store is equal to "longName" or not.
	 */
	public static boolean isLongNameFormat() {
		// Both format checks read the same key, so at most one of them is true; any other stored
		// value makes both return false, and callers need a fallback for that case.
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.packageProperties.nameFormat").equals(
				"longName");
	}

	/**
	 * Returns the key "UMLClassDiagramPreference.packageProperties.nameFormat"
	 * of preference store is equal to "shortName" or not.
	 */
	public static boolean isShortNameFormat() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.packageProperties.nameFormat").equals(
				"shortName");
	}

	/**
	 * Returns whether the key
	 * "UMLClassDiagramPreference.packageProperties.stereotype.show" is turned
	 * on.
	 */
	public static boolean isPackageStereotypeShown() {
		// IPreferenceStore.getBoolean yields false when the key has neither a value nor a default,
		// so an unset flag hides the stereotype.
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.packageProperties.stereotype.show");
	}

	/**
	 * Each element kind keeps its own stereotype visibility key: class here, interface and
	 * enumeration below, each read on its own.
	 */
	public static boolean isClassStereotypeShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.stereotypeProperties.class.show");
	}

	public static boolean isInterfaceStereotypeShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.stereotypeProperties.interface.show");

	}

	public static boolean isEnumerationStereotypeShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.stereotypeProperties.enumeration.show");
	}

	/**
	 * Returns preference key
	 * "UMLClassDiagramPreference.classDiagram.package" is equal java style or
	 * not.
	 * 
	 * @return boolean
	 */
	public static boolean isJavaPackageStyle() {
		// The three package-style checks read one key and compare it with "java", "prefixed" and
		// "subtitle", so at most one of them can be true for a given stored value.
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.classDiagram.package").equals(
				"java");
	}

	/**
	 * Returns preference key
	 * "UMLClassDiagramPreference.classDiagram.package" is equal prefixed style
	 * or not.
	 */
	public static boolean isPrefixedPackageStyle() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.classDiagram.package").equals(
				"prefixed");
	}

	/**
	 * Returns preference key
	 * "UMLClassDiagramPreference.classDiagram.package" is equal subtitle style
	 * or not.
	 */
	public static boolean isSubtitlePackageStyle() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.classDiagram.package").equals(
				"subtitle");
	}

	/**
	 * Returns preference key "UMLPreference.fillgradientcolor" is turned on or
	 * not.
	 */
	public static boolean isGradientFillEnabled() {
		// Gradient fill needs two conditions: the fill flag must be on and
		// UMLPreferences.isEclipseStyle() must hold. If either one fails, the result is false.
		if (!UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLPreference.fillgradientcolor")
				|| !UMLPreferences.isEclipseStyle()) {
			return false;
		}
		return true;
	}

	/**
	 * method getClassColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getClassColor() {
		// Each colour getter passes the store and its own key to the inherited getColor, which
		// produces the Color. The class, package, interface, enumeration and primitive colours all
		// use class_diagram_ keys.
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_class");
	}

	/**
	 * method getPackageColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getPackageColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_package");
	}

	/**
	 * method getInterfaceColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getInterfaceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_interface");
	}

	/**
	 * method getClassDiagramBackColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getClassDiagramBackColor() {
		// Background colours use the color.<kind>.diagram.back key pattern, unlike the element
		// colours above.
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"color.class.diagram.back");
	}

	/**
	 * method getSequenceBackColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getSequenceBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"color.sequence.diagram.back");
	}

	/**
	 * method getEnumerationColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getEnumerationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_enumeration");
	}

	/**
	 * method getPrimitiveColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getPrimitiveColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_primitive");
	}

	/**
	 * <p>
	 * getSequenceFrameColor.
	 * </p>
	 * 
	 * @return a {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getSequenceFrameColor() {
		// The sequence-diagram colours for frames, activations and reserve activations use
		// sequence_diagram_ keys. The plain instance colour uses sequence_instance, while its
		// class and interface variants use sequence_diagram_instance_ keys.
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_frame");
	}

	public static Color getActivationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_activation");
	}

	/**
	 * method getInstanceColor.
	 * 
	 * @return {@link org.eclipse.swt.graphics.Color} object.
	 */
	public static Color getInstanceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_instance");
	}

	public static Color getInstanceClassColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_instance_class");
	}

	public static Color getInstanceInterfaceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_instance_interface");
	}

	public static Color getReserveActivationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_reserve_activation");
	}

	/**
	 * Unlike isGradientFillEnabled, this sequence-diagram flag is read alone, with no check of the
	 * Eclipse style.
	 */
	public static boolean isSequenceGradientFillEnabled() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"sequence.diagram.fillgradientcolor");
	}

	/**
	 * Dependency stereotype visibility has its own flag under dependencyProperties, apart from the
	 * class, interface and enumeration keys.
	 */
	public static boolean isDependencyStereotypeShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLClassDiagramPreference.dependencyProperties.stereotype.show");
	}

	/**
	 * Each sequence-diagram general flag below reads one boolean under the
	 * UMLSequenceDiagramPreference.generalProperties prefix. Auto-generating sequence numbers and
	 * showing them are separate keys.
	 */
	public static boolean isSequenceNumberAutoGenerated() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation");
	}

	public static boolean isReturnArrowGenerated() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.generalProperties.returnArrow.generation");
	}

	/**
	 * The active filters are stored as one comma-separated string and split on every comma without
	 * trimming, so "a, b" gives "a" and " b". String.split drops trailing empty entries, so "a,b,"
	 * gives two entries, while an empty stored string gives an array holding one empty string.
	 */
	public static String[] getActiveFilters() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getString(
						"UMLSequenceDiagramPreference.generalProperties.filters.active.list")
				.split(",");
	}

	public static boolean isSequenceNumberShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show");
	}

	public static boolean isMethodNameShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.generalProperties.methodName.show");
	}

	public static boolean isUserLabelShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.generalProperties.userLabel.show");
	}

	public static boolean isConditionShown() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.generalProperties.condition.show");
	}

	/**
	 * Frame mode reads its flag under UMLSequenceDiagramPreference.frameMode rather than under
	 * generalProperties.
	 */
	public static boolean isFrameModeAutomatic() {
		return UMLPlugin
				.getDefault()
				.getPreferenceStore()
				.getBoolean(
						"UMLSequenceDiagramPreference.frameMode.automic");
	}

	/**
	 * Popup bars and link handles are switched per diagram kind by four independent flags under
	 * show.* keys.
	 */
	public static boolean isClassPopupBarShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.class.diagram.popupbar");
	}

	public static boolean isClassLinkHandleShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.class.diagram.linkhandle");
	}

	public static boolean isSequencePopupBarShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.sequence.diagram.popupbar");
	}

	public static boolean isSequenceLinkHandleShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.sequence.diagram.linkhandle");
	}

}
