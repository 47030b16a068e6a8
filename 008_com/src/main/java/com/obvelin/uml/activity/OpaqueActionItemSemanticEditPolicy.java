/*
 * Builds the semantic commands for an opaque action node: creating an opaque action, deleting the
 * node with every attached edge, creating control flows, object flows, action sources and
 * exception handlers, and reorienting edges. Edge creation takes two calls: with only a source it
 * returns an empty executable or an unexecutable command, and once a target is set it returns a
 * wrapped create command. The edge checks cast each end to its UML type, resolve a container
 * through getRelationshipContainer, and consult ActivityEdgeRules before any command is built.
 * Requests not matched here pass to BaseSemanticEditPolicy.
 */
package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The policy keeps no fields. Its host must be an OpaqueActionEditPart, because the delete path
 * casts it to that type.
 */
public class OpaqueActionItemSemanticEditPolicy extends BaseSemanticEditPolicy
{

    @Override
    public Command getCreateElementCommand(CreateElementRequest req)
    {
        // Only the opaque action type is created here, matched by reference. Every other element
        // type goes to the superclass.
        if (ActivityElementTypes.OPAQUE_ACTION == req.getElementType())
        {
            // The default feature is written into the request only when none is set, so a caller's
            // choice survives. The same request object then goes to the create command.
            if (req.getContainmentFeature() == null)
            {
                req
                                .setContainmentFeature(UMLPackage.eINSTANCE
                                                .getOpaqueAction_OutputValue());
            }
            return wrapCommand(
                            new OpaqueActionCreateCommand(req));
        }
        return super.getCreateElementCommand(req);
    }

    @Override
    public Command getDestroyElementCommand(
                    DestroyElementRequest req)
    {
        // The edge commands are added before the element's own destroy command, and GEF runs them
        // in that order. The compound cannot execute if any of its commands cannot.
        CompoundCommand cc = new CompoundCommand();
        Collection toDelete = new ArrayList();
        // The cast assumes the host's model is a notation View.
        View view = (View)getHost().getModel();
        toDelete.addAll(view.getSourceEdges());
        toDelete.addAll(view.getTargetEdges());
        // destroy every connected edge through its own edit part first
        for (Iterator it = toDelete.iterator(); it.hasNext();)
        {
            Edge edge = (Edge)it.next();
            EditPart part = (EditPart)getHost().getViewer()
                            .getEditPartRegistry().get(edge);
            // Each edge's destroy request takes its editing domain from the host edit part, cast
            // to OpaqueActionEditPart, and keeps the confirmation flag of the original request. It
            // is sent to that edge's own edit part.
            cc.add(part.getCommand(new EditCommandRequestWrapper(
                            new DestroyElementRequest(
                                            ((OpaqueActionEditPart)getHost())
                                                            .getEditingDomain(),
                                            req.isConfirmationRequired()),
                            Collections.EMPTY_MAP)));
        }
        // The opaque action itself is destroyed last, using the request that started the deletion.
        cc.add(wrapCommand(new DestroyElementCommand(req)));
        return cc;
    }

    @Override
    public Command getCreateRelationshipCommand(
                    CreateRelationshipRequest req)
    {
        // A request without a target is the start of a drag from the source. One with a target
        // finishes the edge.
        if (ActivityElementTypes.CONTROL_FLOW == req.getElementType())
        {
            return req.getTarget() == null
                            ? getCreateEdgeSourceCommand(req)
                            : getCreateEdgeCommand(req);
        }
        if (ActivityElementTypes.OBJECT_FLOW == req.getElementType())
        {
            return req.getTarget() == null
                            ? getCreateObjectFlowSourceCommand(req)
                            : getCreateObjectFlowCommand(req);
        }
        // This type is served only at the source stage. With a target present, the answer is null
        // rather than a command.
        if (ActivityElementTypes.ACTION_SOURCE == req.getElementType())
        {
            return req.getTarget() == null
                            ? getCreateActionSourceCommand(req)
                            : null;
        }
        if (ActivityElementTypes.EXCEPTION_HANDLER == req
                        .getElementType())
        {
            return req.getTarget() == null
                            ? getCreateHandlerSourceCommand(req)
                            : getCreateHandlerCommand(req);
        }
        // Unmatched relationship types go to the base policy.
        return super.getCreateRelationshipCommand(req);
    }

    /**
     * For a flow starting at node A with no target yet, the result is an empty command that GEF
     * treats as executable. That happens only if A is an ActivityNode inside an Activity container
     * accepted by canCreateControlFlow. Otherwise the result is unexecutable.
     */
    public Command getCreateEdgeSourceCommand(
                    CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        if (!(source instanceof ActivityNode))
        {
            return UnexecutableCommand.INSTANCE;
        }
        ActivityNode source_ = (ActivityNode)source;
        Activity container = (Activity)getRelationshipContainer(source_, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        // The rule is asked with a null target because no target is known at this stage.
        if (!ActivityEdgeRules.canCreateControlFlow(container, source_, null))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // source only: accept the request without doing anything yet
        return new Command() {};
    }

    /**
     * Both ends must be ActivityNodes. The container comes from the source alone, and the rule
     * then checks the concrete pair.
     */
    public Command getCreateEdgeCommand(CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        EObject target = request.getTarget();
        if (!(source instanceof ActivityNode) || !(target instanceof ActivityNode))
        {
            return UnexecutableCommand.INSTANCE;
        }
        ActivityNode source_ = (ActivityNode)source;
        ActivityNode target_ = (ActivityNode)target;
        Activity container = (Activity)getRelationshipContainer(source_, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        if (!ActivityEdgeRules.canCreateControlFlow(container, source_, target_))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // The flow is placed in the activity's edges unless the caller chose another feature.
        if (request.getContainmentFeature() == null)
        {
            request.setContainmentFeature(UMLPackage.eINSTANCE
                            .getActivity_Edge());
        }
        return wrapCommand(new ControlFlowCreateCommand(request, container, source_,
                        target_));
    }

    /**
     * Same checks as the control-flow source stage, with canCreateObjectFlow as the rule.
     */
    public Command getCreateObjectFlowSourceCommand(
                    CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        if (!(source instanceof ActivityNode))
        {
            return UnexecutableCommand.INSTANCE;
        }
        ActivityNode source_ = (ActivityNode)source;
        Activity container = (Activity)getRelationshipContainer(source_, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        if (!ActivityEdgeRules.canCreateObjectFlow(container, source_, null))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // source only: accept the request without doing anything yet
        return new Command() {};
    }

    /**
     * Completes an object flow. The checks mirror the control-flow path, and the result wraps
     * CreateObjectFlowCommand.
     */
    public Command getCreateObjectFlowCommand(
                    CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        EObject target = request.getTarget();
        if (!(source instanceof ActivityNode) || !(target instanceof ActivityNode))
        {
            return UnexecutableCommand.INSTANCE;
        }
        ActivityNode source_ = (ActivityNode)source;
        ActivityNode target_ = (ActivityNode)target;
        Activity container = (Activity)getRelationshipContainer(source_, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        if (!ActivityEdgeRules.canCreateObjectFlow(container, source_, target_))
        {
            return UnexecutableCommand.INSTANCE;
        }
        if (request.getContainmentFeature() == null)
        {
            request.setContainmentFeature(UMLPackage.eINSTANCE
                            .getActivity_Edge());
        }
        return wrapCommand(new CreateObjectFlowCommand(request,
                        container, source_, target_));
    }

    /**
     * The source must be an Action. No container is needed, and the rule receives a null target.
     */
    public Command getCreateActionSourceCommand(
                    CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        if (!(source instanceof Action))
        {
            return UnexecutableCommand.INSTANCE;
        }
        Action source_ = (Action)source;
        if (!ActivityEdgeRules.canCreateActionSource(source_, null))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // source only: accept the request without doing anything yet
        return new Command() {};
    }

    /**
     * Handlers resolve their container as an ExecutableNode, and both ends must be
     * ExecutableNodes.
     */
    public Command getCreateHandlerSourceCommand(
                    CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        if (!(source instanceof ExecutableNode))
        {
            return UnexecutableCommand.INSTANCE;
        }
        ExecutableNode source_ = (ExecutableNode)source;
        ExecutableNode container = (ExecutableNode)getRelationshipContainer(source_, UMLPackage.eINSTANCE
                        .getExecutableNode(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        if (!ActivityEdgeRules.canCreateExceptionHandler(container, source_, null))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // source only: accept the request without doing anything yet
        return new Command() {};
    }

    /**
     * Completes an exception handler between two ExecutableNodes inside the resolved container
     * node.
     */
    public Command getCreateHandlerCommand(
                    CreateRelationshipRequest request)
    {
        EObject source = request.getSource();
        EObject target = request.getTarget();
        if (!(source instanceof ExecutableNode)
                        || !(target instanceof ExecutableNode))
        {
            return UnexecutableCommand.INSTANCE;
        }
        ExecutableNode source_ = (ExecutableNode)source;
        ExecutableNode target_ = (ExecutableNode)target;
        ExecutableNode container = (ExecutableNode)getRelationshipContainer(source_, UMLPackage.eINSTANCE
                        .getExecutableNode(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        if (!ActivityEdgeRules.canCreateExceptionHandler(container, source_, target_))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // Unless the caller set a feature, the handler goes into the container's handler list.
        if (request.getContainmentFeature() == null)
        {
            request.setContainmentFeature(UMLPackage.eINSTANCE
                            .getExecutableNode_Handler());
        }
        return wrapCommand(new ExceptionHandlerCreateCommand(request,
                        container, source_, target_));
    }

    @Override
    public Command getReorientRelationshipCommand(
                    ReorientRelationshipRequest req)
    {
        // The request's visual id selects the command. Ids not handled here reach the base policy.
        switch (getVisualId((IEditCommandRequest)req))
        {
            case 4001:
                return wrapCommand(
                                new ActivityEdgeReorientCommand(req));
            case 4002:
                return wrapCommand(
                                new ReorientEdgeTargetCommand(req));
            case 4005:
                return wrapCommand(
                                new ActivityEdgeDeleteCommand(req));

        }
        return super.getReorientRelationshipCommand(req);
    }

    @Override
    public Command getReorientReferenceRelationshipCommand(
                    ReorientReferenceRelationshipRequest req)
    {
        // Only one reference-relationship id is handled. Any other id goes to the superclass.
        switch (getVisualId((IEditCommandRequest)req))
        {
            case 4003:
                return wrapCommand(
                                new ReferenceEdgeReorientCommand(req));

        }
        return super.getReorientReferenceRelationshipCommand(req);
    }
}
