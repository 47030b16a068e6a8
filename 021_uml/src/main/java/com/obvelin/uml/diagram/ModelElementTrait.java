package com.obvelin.uml.diagram;

/**
 * Adds nothing to ContextMenuProvider2.
 */
public abstract interface ModelElementTrait extends ContextMenuProvider2 {
	
}
