package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents an <code>IncludesEditModel</code> edge.
 * 
 *
 */
public interface IncludesFacet extends RouteCalculator 
{

}
