package com.obvelin.uml.ui.editors.editmodel;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Frame</b></em>'. <!-- end-user-doc -->
 *
 * @model
 * @generated
 */
public interface FrameEditModel extends SchemaEditModel {

	FrameType getFrameType();

	void setFrameType(FrameType frameType);

	boolean isCollapsed();

	void setCollapsed(boolean collapsed);

	/**
	 * Tells the views of the outermost frame holding this one that it changed.
	 */
	void fireChanged();

} // FrameEditModel
