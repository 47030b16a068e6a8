/*
 * Palette entry whose tool lets the user draw a connection whose type is chosen from the stored
 * list of element types.
 */
package com.obvelin.uml.diagram.support;

import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.jface.resource.ImageDescriptor;

public class UnspecifiedConnectionToolEntry extends ToolEntry {
	private final List elementTypes;

	private UnspecifiedConnectionToolEntry(final String axisString,
	  final String toolTip, final ImageDescriptor iconSmall,
	  final ImageDescriptor iconLarge, final List projectFrame) {
		super(axisString, toolTip, iconSmall, iconLarge);
		elementTypes = projectFrame;
	}

	public Tool createTool() {
		// Each call builds a new tool over the same list, which is stored as given, and copies the
		// entry's tool properties onto it.
		Tool tool = new UnspecifiedTypeConnectionTool(elementTypes);
		tool.setProperties(getToolProperties());
		return tool;
	};

	public UnspecifiedConnectionToolEntry(String label, String shortDesc,
	  ImageDescriptor iconSmall, ImageDescriptor iconLarge, List elementTypes,
	  UnspecifiedConnectionToolEntry unspecifiedConnectionToolEntry) {
		// Delegates to the private constructor, which stores the element types.
		this(label, shortDesc, iconSmall, iconLarge, elementTypes);

	}
}
