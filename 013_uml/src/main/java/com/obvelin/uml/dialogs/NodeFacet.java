package com.obvelin.uml.dialogs;

/**
 * Describes the role of a node element in a diagram.
 * 
 *
 */
public interface NodeFacet extends Facet 
{	
}
