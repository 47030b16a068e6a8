package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementContract;

/**
 * Describes the role of an object which represents a use case actor.
 *
 */
public interface UseCaseActorAdapter extends ModelElementContract {

}
