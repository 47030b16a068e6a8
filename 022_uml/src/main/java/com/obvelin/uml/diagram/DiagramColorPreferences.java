/*
 * Static accessors over the UMLPlugin preference store. The colour getters pass a fixed key to the
 * inherited getColor, and the flag getters read booleans directly. These methods hold no state of
 * their own.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;

import org.eclipse.swt.graphics.Color;

public class DiagramColorPreferences extends ColorPreferences {
	/**
	 * The value the free-text diagram settings (font name, font colour, inner class sorter) are
	 * reset to: unset, as their edit-model defaults are.
	 */
	public static final String defaultString = null;

	public static Color getDatabaseTableColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"database_diagram_table");
	}

	public static Color getDatabaseIndexColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"database_diagram_table_index");
	}

	public static Color getPrimaryKeyColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"database_diagram_table_primaryKey");
	}

	public static Color getForeignKeyColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"database_diagram_table_foreignKey");
	}

	/**
	 * Gradient fill needs both the preference and UMLPreferences.isEclipseStyle(). For example,
	 * the preference switched on with another style gives false.
	 */
	public static boolean isGradientFillEnabled() {
		if (UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"database.diagram.fillgradientcolor")
				&& UMLPreferences.isEclipseStyle()) {
			return true;
		}
		return false;
	}

	public static Color getDatabaseBackColor() {
		return getColor(UMLPlugin.getDefault().getPreferenceStore(),
				"color.database.diagram.back");
	}

	public static boolean isSequenceLinkHandleVisible() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.sequence.diagram.linkhandle");
	}

	public static boolean isDatabasePopupBarVisible() {
		return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
				"show.database.diagram.popupbar");
	}
}
