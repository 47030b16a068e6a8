/*
 * GEF group request whose type is given at construction or left unset.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.GroupRequest;

public class ObjectGroupRequest extends GroupRequest {

	public ObjectGroupRequest(Object type) {
		super(type);
	}

	public ObjectGroupRequest() {
	}
}
