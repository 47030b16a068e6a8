/*
 * Abstract GEF request base that only hands its request type to Request.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.Request;

public abstract class AbstractEditRequest extends Request {

	public AbstractEditRequest(Object type) {
		super(type);
	}
}
