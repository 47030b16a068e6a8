package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents an association.
 * 
 *
 */
public interface AssociationFacet extends RouteCalculator 
{

}
