/*
 * Builds the semantic commands for an action node in the activity diagram: creating three kinds of
 * call or invocation action, deleting the node together with its edges, creating four kinds of
 * edge, and reorienting edges. Edge creation arrives in two calls. The first has only a source and
 * gets back either an empty executable command or UnexecutableCommand.INSTANCE; the second has
 * source and target and gets back a wrapped create command. Each edge check casts the ends to the
 * needed UML type, resolves a container through getRelationshipContainer, and then asks
 * ActivityEdgeRules. Any request this policy does not match goes on to BaseSemanticEditPolicy.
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
 * The class has no fields, so each command depends only on the incoming request and the host edit
 * part.
 */
public class ActionItemSemanticEditPolicy extends BaseSemanticEditPolicy
{

    @Override
    public Command getCreateElementCommand(CreateElementRequest req)
    {
        // Element types are compared by reference, and the first matching branch returns. A type
        // that matches none of the three reaches the superclass call at the end.
        if (ActivityElementTypes.CALL_ACTION == req.getElementType())
        {
            // A default containment feature is set only when the caller left it empty, so a
            // feature already on the request is kept. The request is changed in place before the
            // create command receives it.
            if (req.getContainmentFeature() == null)
            {
                req
                                .setContainmentFeature(UMLPackage.eINSTANCE
                                                .getCallAction_Result());
            }
            return wrapCommand(
                            new CallActionCreateCommand(req));
        }
        // Same pattern as above: the invocation action gets a default containment feature of its
        // own.
        if (ActivityElementTypes.INVOCATION_ACTION == req.getElementType())
        {
            if (req.getContainmentFeature() == null)
            {
                req
                                .setContainmentFeature(UMLPackage.eINSTANCE
                                                .getInvocationAction_Argument());
            }
            return wrapCommand(
                            new InvocationActionCreateCommand(req));
        }
        // Third case. The same check-then-default step runs before the create command is wrapped.
        if (ActivityElementTypes.CALL_OPERATION_ACTION == req
                        .getElementType())
        {
            if (req.getContainmentFeature() == null)
            {
                req
                                .setContainmentFeature(UMLPackage.eINSTANCE
                                                .getCallOperationAction_Target());
            }
            return wrapCommand(
                            new CallOperationActionCreateCommand(
                                            req));
        }
        // Element types not listed above are handled by the base policy.
        return super.getCreateElementCommand(req);
    }

    @Override
    public Command getDestroyElementCommand(
                    DestroyElementRequest req)
    {
        // GEF runs a CompoundCommand's parts in the order they were added, and the compound is
        // executable only if every added command is. So one edge that cannot be destroyed also
        // blocks deleting the node.
        CompoundCommand cc = new CompoundCommand();
        Collection toDelete = new ArrayList();
        // Precondition: the host's model is a notation View, as the cast below requires.
        View view = (View)getHost().getModel();
        // Both outgoing and incoming edges are gathered, so every edge attached to the host view
        // is included.
        toDelete.addAll(view.getSourceEdges());
        toDelete.addAll(view.getTargetEdges());
        // destroy every connected edge through its own edit part first
        for (Iterator it = toDelete.iterator(); it.hasNext();)
        {
            Edge edge = (Edge)it.next();
            // The edge's edit part is found through the viewer's registry, which is keyed by the
            // notation edge.
            EditPart part = (EditPart)getHost().getViewer()
                            .getEditPartRegistry().get(edge);
            // Each edge is destroyed through the command its own edit part returns. The new
            // request reuses the original request's editing domain and confirmation
            // flag.
            cc.add(part.getCommand(new EditCommandRequestWrapper(
                            new DestroyElementRequest(
                                            req.getEditingDomain(),
                                            req.isConfirmationRequired()),
                            Collections.EMPTY_MAP)));
        }
        // The host's own element is destroyed last, with the original request, after all edge
        // commands in the compound.
        cc.add(wrapCommand(new DestroyElementCommand(req)));
        return cc;
    }

    @Override
    public Command getCreateRelationshipCommand(
                    CreateRelationshipRequest req)
    {
        // A null target marks the first stage of drawing, when only the source is chosen. A set
        // target means the edge is being completed.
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
        // Only the source stage is handled for this type. Once a target is present, the method
        // answers null instead of a command.
        if (ActivityElementTypes.ACTION_SOURCE == req.getElementType())
        {
            return req.getTarget() == null
                            ? getCreateActionSourceCommand(req)
                            : null;
        }
        // Exception handlers follow the same two-stage split as the flows above.
        if (ActivityElementTypes.EXCEPTION_HANDLER == req
                        .getElementType())
        {
            return req.getTarget() == null
                            ? getCreateHandlerSourceCommand(req)
                            : getCreateHandlerCommand(req);
        }
        // Relationship types other than these four go to the base policy.
        return super.getCreateRelationshipCommand(req);
    }

    /**
     * First stage of a control flow. For a flow started on node A with no target, this returns the
     * empty command if A is an ActivityNode, has an Activity container, and passes the rule with a
     * null target. Otherwise it returns UnexecutableCommand.INSTANCE.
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
        // The container is requested with the Activity metaclass and cast to Activity. A null
        // result ends the check as unexecutable.
        Activity container = (Activity)getRelationshipContainer(source_, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
        if (container == null)
        {
            return UnexecutableCommand.INSTANCE;
        }
        // Passing null as the target asks the rule about the source alone.
        if (!ActivityEdgeRules.canCreateControlFlow(container, source_, null))
        {
            return UnexecutableCommand.INSTANCE;
        }
        // source only: accept the request without doing anything yet
        return new Command() {};
    }

    /**
     * Second stage of a control flow. Both ends must be ActivityNodes, the container is found from
     * the source only, and the rule is checked with the real target.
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
        // Without a caller-set feature, the new flow is stored in the activity's edge list.
        if (request.getContainmentFeature() == null)
        {
            request.setContainmentFeature(UMLPackage.eINSTANCE
                            .getActivity_Edge());
        }
        return wrapCommand(new ControlFlowCreateCommand(request, container, source_,
                        target_));
    }

    /**
     * Object-flow counterpart of the control-flow source stage. Only the rule differs:
     * canCreateObjectFlow.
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
     * Completes an object flow with the same checks as a control flow, but builds a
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
     * Only an Action may start this edge. No container is looked up; the rule gets the action and
     * a null target.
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
     * For exception handlers, the container is resolved as an ExecutableNode rather than an
     * Activity, and both ends must be ExecutableNodes.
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
     * Second stage of an exception handler. The rule sees the container, the protected source, and
     * the target node.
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
        // Without a caller-set feature, the handler is stored in the container node's handler
        // list.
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
        // The visual id read from the request picks the reorient command. Any id not listed falls
        // through to the base policy.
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
        // Reference relationships have a single matching id here. All others go to the base
        // policy.
        switch (getVisualId((IEditCommandRequest)req))
        {
            case 4003:
                return wrapCommand(
                                new ReferenceEdgeReorientCommand(req));

        }
        return super.getReorientReferenceRelationshipCommand(req);
    }
}
