/*
 * Supplies the configure command for UML use cases: a configure request on a UseCase yields a
 * SetUseCaseNameCommand that carries the use case and the request's parameter map, and any other
 * element gets the inherited configure handling.
 */
package org.obvelin.uml.diagram.usecase.edit.helpers;

import com.obvelin.uml.usecase.SetUseCaseNameCommand;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.uml2.uml.UseCase;

public class UseCaseEditHelper extends UMLUseCaseBaseEditHelper {

    @Override
    public ICommand getConfigureCommand(ConfigureRequest req) {
        EObject element = req.getElementToConfigure();
        if (element instanceof UseCase) {
            SetUseCaseNameCommand c = new SetUseCaseNameCommand(
                    req.getEditingDomain(), "configure");
            // get parameter of request
            Map params = req.getParameters();
            // add use case associated with selection
            c.setUseCase((UseCase)element);
            // add value of properties entered by user
            c.setParameters(params);
            return c;
        }
        // Elements that are not use cases get whatever the base helper chain returns.
        return super.getConfigureCommand(req);
    }

}
