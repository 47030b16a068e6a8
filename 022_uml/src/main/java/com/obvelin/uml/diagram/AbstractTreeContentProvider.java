package com.obvelin.uml.diagram;

/**
 * Tree content provider whose subclasses give only getChildren and getParent; the same base as
 * the dialogs' one.
 */
public abstract class AbstractTreeContentProvider extends com.obvelin.uml.dialogs.AbstractTreeContentProvider {
}
