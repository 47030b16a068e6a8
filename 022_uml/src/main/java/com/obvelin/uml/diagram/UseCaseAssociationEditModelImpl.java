/*
 * Use case association model that narrows the inherited canConnect to allowed pairs of end kinds.
 * The ends fall into three groups: actors (use case or collaboration actors), controllers, and
 * others (use cases, boundaries, entities).
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Edit model for use case associations
 */
public class UseCaseAssociationEditModelImpl extends UseCaseWireImpl implements UseCaseAssociationEditModel {
    
    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
        if (!super.canConnect(source, target))
            return false;
        boolean sourceIsEmpty = false;
        boolean targetIsEmpty = false;
        // A null argument falls back to the stored end, and the end counts as empty only when that
        // is null too.
        if (source == null) {
            source = sourceModel;
            sourceIsEmpty = source == null ? true : false;
        }
        if (target == null) {
            target = targetModel;
            targetIsEmpty = target == null ? true : false;
        }
        
        boolean sourceIsUseCaseActor = source instanceof UseCaseActorEditModel || 
        							   source instanceof CollaborationActorEditModel;
        boolean sourceIsController = source instanceof ControllerEditModel;
        boolean sourceIsOtherType = source instanceof UseCaseEditModel ||
        							source instanceof BoundaryEditModel ||
        							source instanceof EntityEditModel;
        
        
        boolean targetIsUseCaseActor = target instanceof UseCaseActorEditModel || 
        							   target instanceof CollaborationActorEditModel;
        boolean targetIsController = target instanceof ControllerEditModel;
        boolean targetIsOtherType = target instanceof UseCaseEditModel ||
					    			target instanceof BoundaryEditModel ||
					    			target instanceof EntityEditModel;
        // With one empty end, the other end only has to belong to any of the three groups. Two
        // empty ends fail because null matches no group.
        if(sourceIsEmpty && (targetIsUseCaseActor || targetIsController || targetIsOtherType)) {
            return true;
        }
        if(targetIsEmpty && (sourceIsUseCaseActor || sourceIsController || sourceIsOtherType)) {
            return true;
        }
        // Accepted full pairs are other with actor either way, controller with controller, and
        // controller with other either way. So actor to actor, actor to controller and other to
        // other are refused; a use case to a boundary, for example, returns false.
        if((sourceIsOtherType && targetIsUseCaseActor) || 
           (sourceIsUseCaseActor && targetIsOtherType) ||
           (sourceIsController && targetIsController) ||
           (sourceIsController && targetIsOtherType) ||
           (sourceIsOtherType && targetIsController)) {
            return true;
        }
        return false;
    }

    
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.USE_CASE_ASSOCIATION_EDIT_MODEL;
    }    
}
