/*
 * Result type of createClass, giving class results compartment editing.
 */
package com.obvelin.uml.dialogs;

public interface ClassEditorFacet extends CompartmentFacet 
{
	
}
