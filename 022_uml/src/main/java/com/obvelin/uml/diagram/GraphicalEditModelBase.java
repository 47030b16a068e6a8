package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Label figure whose icon is the image of a workspace file, given by its path. The text is the
 * title; its bounds are the header, where an in-place edit of the title opens.
 */
public class GraphicalEditModelBase extends Label {

	/**
	 * @param path
	 *            a path relative to the workspace root, such as "/project/icons/item.gif"; a
	 *            path with no resource leaves the figure without icon
	 */
	public void setIconPath(String path) {
		setIcon(DiagramImages.getWorkspaceImage(path));
	}

	public String getTitleText() {
		return getText();
	}

	public Rectangle getHeaderBounds() {
		return getTextBounds();
	}
}
