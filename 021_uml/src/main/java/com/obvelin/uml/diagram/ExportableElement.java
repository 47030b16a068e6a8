package com.obvelin.uml.diagram;

/**
 * Declares no members beyond those of ValidatableNamed.
 */
public interface ExportableElement extends ValidatableNamed {
	//empty	
}
