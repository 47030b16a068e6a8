/*
 * Abstract GEF request base that only passes its request type on to Request.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.Request;

public abstract class AbstractRequest extends Request {
	public AbstractRequest(Object type) {
		super(type);
	}
}
