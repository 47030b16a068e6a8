package com.obvelin.uml.dialogs;

import org.eclipse.gef.requests.SimpleFactory;

public class LinkEndTool extends WireCreationTool {

	/**
	 * Constructor.
	 * 
	 * @param handle
	 *            the source handle.
	 */
	public LinkEndTool(LinkEndHandle handle) {
		// Requests from this tool create LinkEndModel objects through a SimpleFactory.
		setFactory(new SimpleFactory(LinkEndModel.class));
	}

}
