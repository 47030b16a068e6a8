package com.obvelin.uml.diagram;

import org.eclipse.gef.requests.GroupRequest;

/**
 * A GEF GroupRequest with no added state; type is passed on unchanged as the request type.
 */
public class GroupEditRequest extends GroupRequest {

	/**
	 * Constructor for GroupEditRequest.
	 * 
	 * @param type
	 */
	public GroupEditRequest(Object type) {
		super(type);
	}

	/**
	 * Constructor for GroupEditRequest.
	 */
	public GroupEditRequest() {
		super();
	}
}
