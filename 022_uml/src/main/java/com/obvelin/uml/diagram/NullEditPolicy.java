package com.obvelin.uml.diagram;

/**
 * The selection slot's policy: a plain diagram context menu with no extension set, so it adds
 * nothing of its own.
 */
public class NullEditPolicy extends DiagramContextMenu implements ModelMarker6 {
}
