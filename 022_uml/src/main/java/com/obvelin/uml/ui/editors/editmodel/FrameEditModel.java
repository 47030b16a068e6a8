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

} // FrameEditModel
