package com.obvelin.uml.diagram;

/**
 * A context menu builder that is also the EditPolicy2 its factory slot hands out: every
 * implementer is notified when its element is removed or changed.
 */
public interface ModelChangeListener extends ContextMenuBuilder, EditPolicy2 {
}
