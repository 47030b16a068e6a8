/*
 * Marker interface declaring no members beyond ActionProvider.
 */
package com.obvelin.uml.diagram;

public interface LayoutOptions extends ActionProvider
{
}
