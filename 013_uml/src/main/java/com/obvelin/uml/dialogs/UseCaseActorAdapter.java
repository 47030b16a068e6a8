package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents a use case actor.
 *
 */
public interface UseCaseActorAdapter extends ModelAdapter {

}
