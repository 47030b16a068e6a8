package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.diagrams.AnchorType;

import org.eclipse.draw2d.geometry.PointList;

/**
 * @generated
 */
public interface WireEndEditModel extends SchemaEditModel {

	void setPoints(PointList editPoints);

	WireEndEditModel getWire();

	void refreshLocation();

	AnchorType getAnchorType();

	ConnectorLocator getLocator();

	void setAnchorType(AnchorType type);

	boolean isVisible();

	void setVisible(boolean value);

}
