/*
 * Adds no members to Element and acts only as a type marker.
 */
package com.obvelin.uml.dialogs;

public interface ElementFacet extends Element 
{
	
}
