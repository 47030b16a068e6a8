/*
 * Deletes a dependency's model element by wrapping GMF's DestroyElementCommand in a GEF command,
 * with no separate handling of connected edges.
 */
package com.obvelin.uml.usecase;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DependencySemanticPolicy extends UmlSemanticEditPolicy {

    @Override
    public Command destroyElementCommand(DestroyElementRequest req) {
        return wrapCommand(new DestroyElementCommand(req));
    }

}
