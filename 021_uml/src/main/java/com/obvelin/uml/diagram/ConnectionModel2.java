package com.obvelin.uml.diagram;

/**
 * The connection a DiagramElementFactory2 creates between two graphical models.
 */
public interface ConnectionModel2 {
}
