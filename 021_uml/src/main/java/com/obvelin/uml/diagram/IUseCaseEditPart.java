package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a use case edit model.
 */
public interface IUseCaseEditPart {
}
