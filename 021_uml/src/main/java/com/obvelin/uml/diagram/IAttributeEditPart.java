package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an attribute edit model.
 */
public interface IAttributeEditPart {
}
