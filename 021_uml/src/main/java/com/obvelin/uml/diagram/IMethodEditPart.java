package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a method edit model.
 */
public interface IMethodEditPart {
}
