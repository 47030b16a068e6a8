package com.obvelin.uml.diagram;

/**
 * Common type of the command-side markers (CommandListener, ElementMarker2, ElementFigureMarker).
 * Its users call no member through it.
 */
public interface CommandExtension {
}
