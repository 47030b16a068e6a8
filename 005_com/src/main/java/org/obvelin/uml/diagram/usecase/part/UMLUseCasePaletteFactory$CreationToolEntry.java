package org.obvelin.uml.diagram.usecase.part;

import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;

/**
 * Palette entry whose tool creates nodes of the given element types.
 */
public class UMLUseCasePaletteFactory$CreationToolEntry extends ToolEntry {
	/**
	 * Icons are passed as null here. The factory sets them afterwards through setSmallIcon and
	 * setLargeIcon.
	 */
	private UMLUseCasePaletteFactory$CreationToolEntry(String title, String description, List elementTypes) {
		super(title, description, null, null);
		this.elementTypes = elementTypes;
	}

	/**
	 * The caller's list is stored without copying, so later changes to it reach tools created
	 * afterwards.
	 */
	private final List elementTypes;

	/**
	 * A new tool is built on each call and given this entry's tool properties.
	 */
	public Tool createTool() {
		Tool tool = new UnspecifiedTypeCreationTool(
				elementTypes);
		tool.setProperties(getToolProperties());
		return tool;
	}

	/**
	 * The marker is ignored and only makes a public constructor available to the factory.
	 */
	public UMLUseCasePaletteFactory$CreationToolEntry(String title, String description, List elementTypes,
			UMLUseCasePaletteFactory$CreationToolEntry marker) {
		this(title, description, elementTypes);
	}
}
