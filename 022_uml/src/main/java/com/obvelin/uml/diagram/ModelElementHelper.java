package com.obvelin.uml.diagram;

/**
 * Type of the package edit parts and package edit models that carry model elements. Its users call
 * no member through it.
 */
public interface ModelElementHelper {
}
