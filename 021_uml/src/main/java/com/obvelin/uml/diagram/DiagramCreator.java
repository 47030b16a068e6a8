package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a class diagram edit model.
 */
public interface DiagramCreator {
}
