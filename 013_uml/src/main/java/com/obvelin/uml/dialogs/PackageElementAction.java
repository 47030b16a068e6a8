/*
 * Menu action named after a package child. When it runs, it hands its own text and the stored
 * region to the owner's createElement, so the label doubles as the element name. It then refreshes
 * the owner's state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class PackageElementAction extends Action {
	private final Rectangle bounds;
	final PackageEditorContextMenu owner;

	PackageElementAction(PackageEditorContextMenu this$0, String text, ImageDescriptor imageDescriptor,
			Rectangle bounds) {
		super(text, imageDescriptor);
		owner = this$0;
		this.bounds = bounds;
	}

	@Override
	public void run() {
		owner.createElement(getText(), bounds);
		owner.updateState();
	}
}
