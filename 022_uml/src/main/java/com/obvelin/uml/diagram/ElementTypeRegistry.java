/*
 * Holds one static array listing four FileSaveHandler singletons in a fixed order.
 */
package com.obvelin.uml.diagram;

public class ElementTypeRegistry {

	public static FileSaveHandler[] elementTypes = new FileSaveHandler[] { SvgFileSaveHandler.INSTANCE, WmfExporter.instance,
			AlignAction.INSTANCE, JpgDiagramExporter.INSTANCE, };
}
