/*
 * Result type of createInterface; it adds nothing to CompartmentFacet.
 */
package com.obvelin.uml.dialogs;

public interface InterfaceEditorFacet extends CompartmentFacet 
{
	
}
