/*
 * Static accessors that read class and sequence diagram settings from the plugin's preference
 * store on every call, with nothing cached, so a changed preference is seen on the next call.
 * String choices become booleans by exact, case-sensitive comparison with one expected value, so
 * several methods share a key and at most one of them is true. Boolean settings are passed
 * through, and colors come from the inherited getColor given the store and a key.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

/**
 * Help class used to get diagram preference settings
 */
public class DiagramPreferences extends ColorPreferences {

	/**
	 * True only when the stored name format is exactly "longName"; isShortNameFormat reads the
	 * same key, and any other value makes both false.
	 */
	public static boolean isLongNameFormat() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.packageProperties.nameFormat").equals(
				"longName");
	}

	public static boolean isShortNameFormat() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.packageProperties.nameFormat").equals(
				"shortName");
	}

	public static boolean isPackageStereotypeShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.packageProperties.stereotype.show");
	}

	public static boolean isClassStereotypeShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.stereotypeProperties.class.show");
	}

	public static boolean isInterfaceStereotypeShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.stereotypeProperties.interface.show");
	}

	public static boolean isEnumerationStereotypeShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.stereotypeProperties.enumeration.show");
	}

	/**
	 * One of three checks on the same package style key (java, prefixed, subtitle); a value
	 * matching none leaves all three false, and at most one can be true.
	 */
	public static boolean isJavaPackageStyle() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.classDiagram.package").equals(
				"java");
	}

	public static boolean isPrefixedPackageStyle() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.classDiagram.package").equals(
				"prefixed");
	}

	public static boolean isSubtitlePackageStyle() {
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLClassDiagramPreference.classDiagram.package").equals(
				"subtitle");
	}

	/**
	 * Needs both the stored gradient flag and the Eclipse style from UMLPreferences; with
	 * short-circuit && isEclipseStyle is consulted only when the flag is true. Example: flag true
	 * but another style selected gives false.
	 */
	public static boolean isGradientFillEnabled() {
		if (UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLPreference.fillgradientcolor")
				&& UMLPreferences.isEclipseStyle()) {
			return true;
		}
		return false;
	}

	/**
	 * @return the class color
	 */
	public static Color getClassColor() {
		// Each color getter delegates to the inherited getColor with the plugin store and its own
		// key; how a key becomes a Color is decided by that inherited method.
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_class");
	}

	/**
	 * @return the package color
	 */
	public static Color getPackageColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_package");
	}

	/**
	 * @return the interface color
	 */
	public static Color getInterfaceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_interface");
	}

	/**
	 * @return the class diagram background color
	 */
	public static Color getClassDiagramBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"color.class.diagram.back");
	}

	/**
	 * @return the sequence diagram background color
	 */
	public static Color getSequenceDiagramBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"color.sequence.diagram.back");
	}

	/**
	 * @return the enumeration color
	 */
	public static Color getEnumerationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_enumeration");
	}

	/**
	 * @return the primitive color
	 */
	public static Color getPrimitiveColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"class_diagram_primitive");
	}

	/**
	 * @return the sequence frame color
	 */
	public static Color getSequenceFrameColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_frame");
	}

	/**
	 * @return the sequence activation color
	 */
	public static Color getSequenceActivationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_activation");
	}

	/**
	 * @return the sequence instance color
	 */
	public static Color getSequenceInstanceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_instance");
	}

	/**
	 * @return the sequence instance class color
	 */
	public static Color getSequenceInstanceClassColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_instance_class");
	}

	/**
	 * @return the sequence instance interface color
	 */
	public static Color getSequenceInstanceInterfaceColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_instance_interface");
	}

	/**
	 * @return the sequence reserve activation color
	 */
	public static Color getSequenceReserveActivationColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"sequence_diagram_reserve_activation");
	}

	/**
	 * @return whether sequence gradient fill is enabled
	 */
	public static boolean isSequenceGradientFillEnabled() {
		// Unlike isGradientFillEnabled, this flag is returned as stored, with no style check.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"sequence.diagram.fillgradientcolor");
	}

	public static boolean isDependencyStereotypeShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLClassDiagramPreference.dependencyProperties.stereotype.show");
	}

	/*
	 * UML Editors: Sequence Diagram Preferences
	 */
	public static boolean isSequenceNumberAutoGenerated() {
		// Each sequence diagram setting below is an independent boolean read fresh from the store.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation");
	}

	/**
	 * @return the returnArrowGenerated
	 */
	public static boolean isReturnArrowGenerated() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.returnArrow.generation");
	}

	/**
	 * @return the activeFilters
	 */
	public static String[] getActiveFilters() {
		// The list is stored as one comma-separated string; String.split keeps inner empty entries
		// but drops trailing ones, so "a,,b" gives three elements with an empty middle and "a,b,"
		// gives two. Entries are not trimmed, so "a, b" yields " b".
		return UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLSequenceDiagramPreference.generalProperties.filters.active.list").split(",");
	}

	/**
	 * @return the sequenceNumberShown
	 */
	public static boolean isSequenceNumberShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show");
	}

	/**
	 * @return the methodNameShown
	 */
	public static boolean isMethodNameShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.methodName.show");
	}

	/**
	 * @return the userLabelShown
	 */
	public static boolean isUserLabelShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.userLabel.show");
	}

	/**
	 * @return the conditionShown
	 */
	public static boolean isConditionShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.generalProperties.condition.show");
	}

	/**
	 * @return the frameModeAutomatic
	 */
	public static boolean isFrameModeAutomatic() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"UMLSequenceDiagramPreference.frameMode.automic");
	}

	/**
	 * @return the classDiagramPopupBarShown
	 */
	public static boolean isClassPopupBarShown() {
		// The popup-bar and link-handle switches are independent booleans, one per diagram kind
		// and handle type.
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.class.diagram.popupbar");
	}

	/**
	 * @return the classDiagramLinkHandleShown
	 */
	public static boolean isClassLinkHandleShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.class.diagram.linkhandle");
	}

	/**
	 * @return the sequenceDiagramPopupBarShown
	 */
	public static boolean isSequencePopupBarShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.sequence.diagram.popupbar");
	}

	/**
	 * @return the sequenceDiagramLinkHandleShown
	 */
	public static boolean isSequenceLinkHandleShown() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.sequence.diagram.linkhandle");
	}

}
