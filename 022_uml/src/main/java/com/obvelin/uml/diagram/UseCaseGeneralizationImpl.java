/*
 * EMF edit model for a use case generalization wire. It identifies itself by its EClass literal
 * and restricts which ends can be connected.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

import org.eclipse.emf.ecore.EClass;

public class UseCaseGeneralizationImpl extends UseCaseWireImpl implements UseCaseGeneralizationEditModel {

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.USE_CASE_GENERALIZATION_EDIT_MODEL;
    }

    @Override
	public boolean canConnect(GraphicalEditModel s, GraphicalEditModel t) {
        if (!super.canConnect(s, t))
            return false;

        boolean result = false;
        boolean sourceUseCase = false;
        boolean sourceActor = false;
        boolean targetMatches = false;

        // A null argument falls back to the wire's current end; if that is also null, the end
        // places no restriction.
        if (s == null)
            s = sourceModel;
        if (s == null)
            result = true;
        else {
            if (s instanceof UseCaseEditModel)
                sourceUseCase = true;
            if (s instanceof UseCaseActorEditModel)
                sourceActor = true;
            // The source must be a use case or an actor.
            result = sourceUseCase || sourceActor;
        }
        if (t == null)
            t = targetModel;
        if (t == null)
            targetMatches = true;
        else {
            // The target must be the same kind as the source; for example an actor source with a
            // use case target leaves targetMatches false, so the result is false.
            if (sourceActor)
                targetMatches = t instanceof UseCaseActorEditModel;
            if (sourceUseCase)
                targetMatches = t instanceof UseCaseEditModel;
        }
        return targetMatches && result;
    }

}
