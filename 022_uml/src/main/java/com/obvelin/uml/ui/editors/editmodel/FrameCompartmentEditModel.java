package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Frame Compartment</b></em>'. <!-- end-user-doc -->
 *
 * @model
 * @generated
 */
public interface FrameCompartmentEditModel extends SchemaEditModel {

	void setBounds(Rectangle rectangle);

	Rectangle getBounds();

	Rectangle getOriginalBounds();
	
	String getName();

	void setName(String string);

} // FrameCompartmentEditModel
