package com.obvelin.uml.diagram;

/**
 * <code>ModelMarker5</code> is a marker interface.
 */
public interface ModelMarker5 extends ValidatableNamed
{
}
