/*
 * Adds wire operations to the graphical bridge: source and target lookup, router and anchor type,
 * translation of points to absolute coordinates, and reading or writing each end's location.
 */
package com.obvelin.uml.common.bridges;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Wire bridge
 */
public interface IWireBridge extends IGraphicalBridge {

	Object getSource(Object context);

	Object getTarget(Object context);

	RouterType getRouterType(Object wireAdapter);

	void setProperty(Object viewAdapter, AnchorType type, boolean set);

	void setProperty(Object viewAdapter, AnchorType type, boolean set,
			boolean found);

	/**
	 * Returns void and takes a draw2d Translatable, whose performTranslate and performScale
	 * methods change the object itself.
	 */
	void sourceTranslateToAbsolute(Object viewAdapter, Translatable absolutePoint);

	void targetTranslateToAbsolute(Object viewAdapter,
			Translatable absolutePoint);

	/**
	 * Has the same signature as isAutoLocated inherited from IGraphicalBridge, so both
	 * declarations name one method.
	 */
	boolean isAutoLocated(Object viewAdapter);

	AnchorType getAnchorType(Object viewAdapter);

	Point getSourceEndLocation(Object childElement);

	Point getTargetEndLocation(Object childElement);

	void setTargetEndLocation(Object adapter, Point point);

	void setSourceEndLocation(Object adapter, Point point);

}
