package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an enumeration edit model.
 */
public interface Compartmented {
}
