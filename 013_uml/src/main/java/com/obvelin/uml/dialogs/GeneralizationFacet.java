package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents a generalization.
 * 
 *
 */
public interface GeneralizationFacet extends RouteCalculator 
{

}
