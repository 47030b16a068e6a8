/*
 * Declares the shared operations on diagram elements: parent and root navigation, draw2d location,
 * bounds and size, child and connection collections, layout triggers, and a per-element store of
 * runtime data. Every element is passed as Object, so one interface serves any element kind, and
 * the diagram, group, schema and wire bridges extend it.
 */
package com.obvelin.uml.common.bridges;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public interface IGraphicalBridge {

	Object getParent(Object context);

	void add(Object context, Object child);

	void remove(Object guiEditPart);

	Object getModelParent(Object context);

	Object getModuleParent(Object context);

	Point getLocation(Object context);

	/**
	 * Two overloads set the same location, one from separate x and y values and one from a draw2d
	 * Point.
	 */
	void setLocation(Object context, int x, int y);

	void setLocation(Object context, Point p);

	Rectangle getExtendedBounds(Object context);

	Rectangle getBounds(Object context);

	Dimension getSize(Object context);

	String getDisplayName(Object context);

	Object getHostRoot(Object guiEditPart);

	Object getDiagramRoot(Object context);

	Object getDiagram(Object guiEditPart);

	Collection getConnections(Object context);

	Collection getTargetConnections(Object context);

	Collection getSourceConnections(Object context);

	Collection getSchemaChildren(Object context);

	Collection getChildren(Object context);

	Object[] getAssociationShowParticipants(Object context);

	boolean hasChild(Object parent, Object child);

	void sendLayoutWireEvent(Object context);

	void layoutChildrenWire(Object context, IProgressMonitor monitor);

	void sendLayoutEvent(Object context);

	Object[] getShownWireParticipants(Object childElement);

	Object[] getShownDependencyParticipants(Object childElement);

	void collectNodes(Object guiEditPart, Map elements);

	Object getAttachment(Object guiEditPart);

	boolean isAutoLocated(Object context);

	/**
	 * putRuntimeData, getRuntimeData and removeRuntimeData address one value by the same context
	 * object and string key.
	 */
	void putRuntimeData(Object context, String key, Object value);

	Object getRuntimeData(Object context, String key);

	void removeRuntimeData(Object context, String key);

}
