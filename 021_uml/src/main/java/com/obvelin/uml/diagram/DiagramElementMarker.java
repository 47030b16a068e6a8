/*
 * Interface that adds no members of its own to ActionDelegate.
 */
package com.obvelin.uml.diagram;

public interface DiagramElementMarker extends ActionDelegate {}
