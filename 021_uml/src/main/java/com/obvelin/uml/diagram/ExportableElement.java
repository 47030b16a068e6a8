package com.obvelin.uml.diagram;

/**
 * Declares no members beyond those of EditModelElement.
 */
public interface ExportableElement extends EditModelElement {
	//empty	
}
