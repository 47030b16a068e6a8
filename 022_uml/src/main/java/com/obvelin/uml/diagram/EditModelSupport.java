/*
 * Declares a marker interface that adds no members to GraphicalConnectionRules.
 */
package com.obvelin.uml.diagram;

public interface EditModelSupport extends GraphicalConnectionRules{}
