/*
 * Declares a class that extends AbstractEditAction and implements ActivationEditPolicy while
 * adding nothing of its own.
 */
package com.obvelin.uml.diagram;

public class PlaceholderEditModel extends AbstractEditAction implements
        ActivationEditPolicy
{ 
    
}
