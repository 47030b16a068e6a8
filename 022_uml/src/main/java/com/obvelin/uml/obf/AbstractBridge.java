/*
 * Forwards the IGraphicalBridge operations declared here, unchanged, to one graphical bridge
 * fetched from DiagramKind.instance, so subclasses need no graphical state of their own. Each
 * public method calls graphical() and passes its arguments and result through as they are, with no
 * caching, checking or conversion. No field is kept; the DiagramKind singleton, read again on each
 * call, is the only shared state.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.common.bridges.IGraphicalBridge;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Base of the schema, group and wire bridges of {@link DiagramKind}: the graphical operations they
 * share are handed on to the graphical bridge of the shared {@link DiagramKind#instance}, so each
 * bridge adds only its own accessors. The graphical bridge is looked up on each call, because the
 * bridges are built while that instance is still being constructed.
 */
public abstract class AbstractBridge implements IGraphicalBridge {

	/**
	 * Callers need DiagramKind.instance to be assigned and to hold its graphical bridge when a
	 * delegate runs; constructing a subclass never calls this.
	 */
	private IGraphicalBridge graphical() {
		return DiagramKind.instance.getGraphical();
	}

	public Object getParent(Object context) {
		return graphical().getParent(context);
	}

	public void add(Object context, Object child) {
		graphical().add(context, child);
	}

	public void remove(Object guiEditPart) {
		graphical().remove(guiEditPart);
	}

	public Object getModelParent(Object context) {
		return graphical().getModelParent(context);
	}

	public Object getModuleParent(Object context) {
		return graphical().getModuleParent(context);
	}

	public Point getLocation(Object context) {
		return graphical().getLocation(context);
	}

	public void setLocation(Object context, int x, int y) {
		graphical().setLocation(context, x, y);
	}

	/**
	 * Both setLocation overloads are forwarded separately, so each one reaches the matching
	 * overload of the graphical bridge rather than being converted into the other here.
	 */
	public void setLocation(Object context, Point p) {
		graphical().setLocation(context, p);
	}

	public Rectangle getExtendedBounds(Object context) {
		return graphical().getExtendedBounds(context);
	}

	public Rectangle getBounds(Object context) {
		return graphical().getBounds(context);
	}

	public Dimension getSize(Object context) {
		return graphical().getSize(context);
	}

	public String getDisplayName(Object context) {
		return graphical().getDisplayName(context);
	}

	public Object getHostRoot(Object guiEditPart) {
		return graphical().getHostRoot(guiEditPart);
	}

	public Object getDiagramRoot(Object context) {
		return graphical().getDiagramRoot(context);
	}

	public Object getDiagram(Object guiEditPart) {
		return graphical().getDiagram(guiEditPart);
	}

	/**
	 * The three connection queries return the graphical bridge's collections directly; this class
	 * makes no copy.
	 */
	public Collection getConnections(Object context) {
		return graphical().getConnections(context);
	}

	public Collection getTargetConnections(Object context) {
		return graphical().getTargetConnections(context);
	}

	public Collection getSourceConnections(Object context) {
		return graphical().getSourceConnections(context);
	}

	public Collection getSchemaChildren(Object context) {
		return graphical().getSchemaChildren(context);
	}

	public Collection getChildren(Object context) {
		return graphical().getChildren(context);
	}

	/**
	 * Arrays come back exactly as the graphical bridge returns them, so any change a caller makes
	 * reaches whatever that bridge handed out.
	 */
	public Object[] getAssociationShowParticipants(Object context) {
		return graphical().getAssociationShowParticipants(context);
	}

	public boolean hasChild(Object parent, Object child) {
		return graphical().hasChild(parent, child);
	}

	public void sendLayoutWireEvent(Object context) {
		graphical().sendLayoutWireEvent(context);
	}

	/**
	 * The monitor is passed on as given; progress reporting and cancellation are left entirely to
	 * the graphical bridge.
	 */
	public void layoutChildrenWire(Object context, IProgressMonitor monitor) {
		graphical().layoutChildrenWire(context, monitor);
	}

	public void sendLayoutEvent(Object context) {
		graphical().sendLayoutEvent(context);
	}

	public Object[] getShownWireParticipants(Object childElement) {
		return graphical().getShownWireParticipants(childElement);
	}

	public Object[] getShownDependencyParticipants(Object childElement) {
		return graphical().getShownDependencyParticipants(childElement);
	}

	/**
	 * The result goes into the caller's map, which the graphical bridge fills in place; this
	 * method returns nothing.
	 */
	public void collectNodes(Object guiEditPart, Map elements) {
		graphical().collectNodes(guiEditPart, elements);
	}

	public Object getAttachment(Object guiEditPart) {
		return graphical().getAttachment(guiEditPart);
	}

	public boolean isAutoLocated(Object context) {
		return graphical().isAutoLocated(context);
	}

	/**
	 * Runtime data put through one subclass can be read or removed through another, as long as
	 * DiagramKind.instance still returns the same graphical bridge at each call.
	 */
	public void putRuntimeData(Object context, String key, Object value) {
		graphical().putRuntimeData(context, key, value);
	}

	public Object getRuntimeData(Object context, String key) {
		return graphical().getRuntimeData(context, key);
	}

	public void removeRuntimeData(Object context, String key) {
		graphical().removeRuntimeData(context, key);
	}

}
