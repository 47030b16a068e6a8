package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an association end edit model.
 */
public interface IAssociationEndEditPart {
}
