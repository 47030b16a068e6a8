package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A specialized Action with an associated data object.
 */
public class DataAction extends Action {
	/**
	 * Set once at construction and returned unchanged by getData; nothing here rejects null.
	 */
	protected Object data;

	public DataAction(String text, Object data) {
		super(text);
		this.data = data;
	}

	public DataAction(String text, ImageDescriptor image, Object data) {
		super(text, image);
		this.data = data;
	}

	public DataAction(String text, int style, Object data) {
		super(text, style);
		this.data = data;
	}

	/**
	 * Returns the data object associated with this Action.
	 * 
	 * @return Object
	 */
	public Object getData() {
		return data;
	}

}
