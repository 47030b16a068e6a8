package com.obvelin.uml.dialogs;

/**
 * Describes the role of an edge object in a diagram.
 * 
 *
 */
public interface TransitionHandler extends RouteCalculator {
}
