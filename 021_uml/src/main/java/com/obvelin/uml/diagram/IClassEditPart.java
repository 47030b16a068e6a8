package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a class edit model.
 */
public interface IClassEditPart {
}
