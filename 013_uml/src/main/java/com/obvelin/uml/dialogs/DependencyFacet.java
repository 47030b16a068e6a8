package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents a dependency.
 * 
 *
 */
public interface DependencyFacet extends RouteCalculator 
{

}
