/*
 * Boolean queries for an edit model's visibility, editing, selection, moving, resizing, expansion,
 * collapse, locking and deletion state.
 */
package com.obvelin.uml.diagram;

public interface QueryableEditModel extends StereotypeHelperMarker {
	public boolean isVisible();

	public boolean isEditable();

	public boolean isSelectable();

	public boolean isMovable();

	public boolean isResizable();

	public boolean isExpanded();

	public boolean isCollapsed();

	public boolean isLocked();
	
	public boolean isDeletable();
}
