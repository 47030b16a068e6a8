/*
 * Marker interface adding nothing to GraphicalEditModelListener.
 */
package com.obvelin.uml.diagram;

public interface ElementOptions extends GraphicalEditModelListener
{
} // interface ElementOptions
