package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a state edit model.
 */
public interface IStateEditPart {
}
