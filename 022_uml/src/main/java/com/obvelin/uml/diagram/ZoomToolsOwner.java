package com.obvelin.uml.diagram;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The drop-down menu action of a DiagramContextMenu that holds the four frame tool actions. Each
 * tool action reaches the context menu through getContributor, for its edit part and its reset.
 */
public abstract class ZoomToolsOwner extends DropDownMenuAction {

	private final DiagramContextMenu contributor;

	public ZoomToolsOwner(DiagramContextMenu contributor, String name, ImageDescriptor image) {
		super(name, image);
		this.contributor = contributor;
	}

	public static DiagramContextMenu getContributor(ZoomToolsOwner owner) {
		return owner.contributor;
	}
}
