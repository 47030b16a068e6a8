package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents an <code>ExtendsEditModel</code> edge.
 * 
 *
 */

public interface ExtendsFacet extends RouteCalculator 
{

}
