package com.obvelin.uml.diagram.support;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Color;

/**
 * Colours of the project diagram, read from the preferences that the project diagram colour page
 * edits. Each call reads the current value, so a changed preference shows at the next refresh.
 */
public class ColorPalette {

	private static final ColorRegistry colors = new ColorRegistry();

	private static Color getColor(String key) {
		colors.put(key, PreferenceConverter.getColor(UMLPlugin.getDefault().getPreferenceStore(), key));
		return colors.get(key);
	}

	public static Color getBackground() {
		return getColor("color.project.diagram.back");
	}

	public static Color getProjectForeground() {
		return getColor("project_diagram_project");
	}

	public static Color getExtensionForeground() {
		return getColor("project_diagram_extension");
	}

	public static Color plainColor() {
		return getColor("project_diagram_dependency");
	}

	public static Color reciprocalColor() {
		return getColor("project_diagram_exported_dependency");
	}

	public static Color reverseColor() {
		return getColor("project_diagram_unused_dependency");
	}

	/**
	 * Label texts have no preference of their own: they keep the theme's label colour.
	 */
	public static Color getLabelColor() {
		return ThemeColors.LABEL_FONT_COLOR;
	}
}
