/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/**
 * A request to drop objects at a location of the diagram.
 */
public class DropObjectsRequest extends Request {

	private List objects;

	private Point location;

	public DropObjectsRequest() {
		super(RequestConstants.REQ_DROP_OBJECTS);
	}

	public List getObjects() {
		return objects;
	}

	public void setObjects(List objects) {
		this.objects = objects;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}
}
