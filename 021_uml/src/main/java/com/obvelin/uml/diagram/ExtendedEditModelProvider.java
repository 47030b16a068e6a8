package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a profile stereotype edit model.
 */
public interface ExtendedEditModelProvider {
}
