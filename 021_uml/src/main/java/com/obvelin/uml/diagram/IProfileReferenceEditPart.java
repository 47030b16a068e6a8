package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a profile reference edit model.
 */
public interface IProfileReferenceEditPart {
}
