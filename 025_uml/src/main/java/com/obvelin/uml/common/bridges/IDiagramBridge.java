/*
 * Adds a description, plus an int tag and a String key that can be read and written per edit part.
 */
package com.obvelin.uml.common.bridges;

public interface IDiagramBridge extends IGraphicalBridge {

	String getDescription(Object guiEditPart);

	int getTag(Object guiEditPart);

	String getKey(Object guiEditPart);

	void setTag(Object guiEditPart, int tag);

	void setKey(Object guiEditPart, String key);

}
