/*
 * GEF group request whose two constructors only forward to GroupRequest, with or without a request
 * type.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.requests.GroupRequest;

/**
 * @see GroupRequest
 */

public class ClassGroupRequest extends GroupRequest {

	public ClassGroupRequest(Object object) {
		super(object);
	}

	/**
	 * Constructor for ClassGroupRequest.
	 */
	public ClassGroupRequest() {
		super();
	}

}
