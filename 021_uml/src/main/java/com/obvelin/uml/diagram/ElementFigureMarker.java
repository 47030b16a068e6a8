/*
 * Marker interface that adds no members beyond CommandExtension.
 */
package com.obvelin.uml.diagram;

public interface ElementFigureMarker extends CommandExtension {
}
