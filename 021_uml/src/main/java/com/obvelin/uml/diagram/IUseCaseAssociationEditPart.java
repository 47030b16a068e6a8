package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for an association wire between an actor and a use case.
 */
public interface IUseCaseAssociationEditPart {
}
