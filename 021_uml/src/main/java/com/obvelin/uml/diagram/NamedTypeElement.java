package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an instance edit model.
 */
public interface NamedTypeElement {
}
