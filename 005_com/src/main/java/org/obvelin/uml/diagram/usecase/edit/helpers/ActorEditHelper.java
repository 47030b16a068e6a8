/*
 * Supplies the configure command for UML actors: a configure request on an Actor yields a
 * SetActorNameCommand that carries the actor and the request's parameter map, and any other
 * element gets the inherited configure handling.
 */
package org.obvelin.uml.diagram.usecase.edit.helpers;

import com.obvelin.uml.usecase.SetActorNameCommand;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.Actor;

public class ActorEditHelper extends UMLUseCaseBaseEditHelper {

    @Override
    public ICommand getConfigureCommand(ConfigureRequest req) {
        EObject element = req.getElementToConfigure();
        if (element instanceof Actor) {
            SetActorNameCommand c = new SetActorNameCommand(
                    req.getEditingDomain(), "configure");
            // get parameter of request
            Map params = req.getParameters();
            // add actor associated with selection
            c.setActor((Actor)element);
            // add value of properties entered by user
            c.setParameters(params);
            return c;
        }
        // Non-actor elements get whatever the base helper chain returns.
        return super.getConfigureCommand(req);
    }

}
