/*
 * A JFace action that carries one arbitrary data object next to its text, image or style, read
 * back through getData.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class DataAction extends Action {
	public Object data;

	public DataAction(String text, Object data) {
		super(text);
		this.data = data;
	}

	public DataAction(String text, ImageDescriptor desc, Object data) {
		super(text, desc);
		this.data = data;
	}

	public DataAction(String text, int style, Object data) {
		super(text, style);
		this.data = data;
	}

	/**
	 * @return the data
	 */
	public Object getData() {
		return data;
	}

}
