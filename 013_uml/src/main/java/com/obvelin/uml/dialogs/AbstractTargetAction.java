/*
 * JFace Action that carries an object supplied at construction, keeps it in a protected field and
 * returns it from getTarget.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class AbstractTargetAction extends Action {
	protected Object target;

	public AbstractTargetAction(String text, ImageDescriptor image,
			Object target) {
		super(text, image);
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}
}
