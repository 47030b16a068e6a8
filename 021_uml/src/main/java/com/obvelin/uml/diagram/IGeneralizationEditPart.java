package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a generalization edit model.
 */
public interface IGeneralizationEditPart {
}
