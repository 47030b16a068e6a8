package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;

import java.util.Collection;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.util.EList;

/**
 * @generated
 */
public interface WireEditModel extends SchemaEditModel {

	void setPoints(PointList editPoints);

	void reroute();

	/**
	 * @model type="java.lang.String"
	 */
	void setName(String name);

	void attachSource();

	void attachTarget();

	void detachSource();

	void detachTarget();

	GraphicalEditModel attachTo(GraphicalEditModel target, boolean increment);

	/**
	 * @model containment="true"
	 */
	EList getBendpoints();

	/**
	 * @model
	 */
	GraphicalEditModel getSource();

	void setSource(GraphicalEditModel source);

	/**
	 * @model containment="true"
	 */
	WireEndEditModel getSourceEnd();

	void setSourceEnd(WireEndEditModel source);

	/**
	 * @model
	 */
	GraphicalEditModel getTarget();

	void setTarget(GraphicalEditModel target);

	/**
	 * @model containment="true"
	 */
	WireEndEditModel getTargetEnd();

	void setTargetEnd(WireEndEditModel target);

	/**
	 * @model containment="true"
	 */
	WireLabelEditModel getLabel3();

	void setLabel(WireLabelEditModel label);

	boolean isAncestorOf(GraphicalEditModel obj);

	boolean isTargetAllowed(GraphicalEditModel target);

	void reconnect();

	void addBendpoint(int index, WireBendpoint wp);

	void removeBendpoint(int index);

	void setBendpoint(int index, WireBendpoint cwp);

	void setBendpoints(Collection bendpoints);

	void setRelativeLocation(float start, float end);

	void setRelativeOffset(float start, float end);

	/**
	 * @model
	 */
	RouterType getRouterType();

	void setRouterType(RouterType type);

	/**
	 * @model
	 */
	AnchorType getAnchorType();

	void setAnchorType(AnchorType type);

	/**
	 * @model
	 */
	boolean isOrthogonal();

	void setOrthogonal(boolean value);

	/**
	 * @model containment="true"
	 */
	WireEditModel getParentWire();

	void setParentWire(WireEditModel model);

	/**
	 * @model containment="true"
	 */
	WireEditModel getChildWire();

	void setChildWire(WireEditModel model);

	boolean canConnect(GraphicalEditModel source, GraphicalEditModel target);

	boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target);

	boolean createInterfaceConnectionWires();

	void detach();

}
