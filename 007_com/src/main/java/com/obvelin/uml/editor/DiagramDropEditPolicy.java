/*
 * Handles drops on the diagram. A drop of exactly one EObject that the host view's semantic
 * element references either selects a view that already shows it or builds a command that creates
 * a new node view for it. Any other drop falls back to the default GMF handling. findChildEditPart
 * searches the host's edit part tree for the existing view. For a new view, each contained element
 * type from ElementTypeUtil.mapContainedTypes is tried, and the first hinted type whose view
 * command can execute is used.
 */
package com.obvelin.uml.editor;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.StructuredSelection;
import org.obvelin.tools.modeling.emf.EcoreHelper;

public class DiagramDropEditPolicy extends DiagramDragDropEditPolicy {
    @Override
    public Command createViewsAndArrangeCommand(DropObjectsRequest request, List views) {
        List objects = request.getObjects();
        // Only single-object drops get special handling; a null list or several objects go to the
        // default behavior.
        if (objects == null || objects.size() != 1) {
            return super.createViewsAndArrangeCommand(request, views);
        }
        if (!(objects.get(0) instanceof EObject)) {
            return super.createViewsAndArrangeCommand(request, views);
        }
        EObject eObject = (EObject) objects.get(0);
        final IGraphicalEditPart host = (IGraphicalEditPart) getHost();
        // Objects that the host's semantic element does not reference are also left to the default
        // drop handling.
        if (!EcoreHelper.containsReference(host.getNotationView().getElement(),
                eObject))
            return super.createViewsAndArrangeCommand(request, views);
        final IGraphicalEditPart existing = findChildEditPart(host, eObject);
        // If the object already has a view under the host, the drop only selects that view and
        // adds no duplicate; the command has an empty label.
        if (existing != null)
            return new Command("") { //$NON-NLS-1$
                public void execute() {
                    host.getViewer().setSelection(
                            new StructuredSelection(existing));
                }
            };
        // The adapter answers IElementType queries with the type registered for the dropped
        // object, so the view command can resolve it; every other adapter request goes to the
        // plain EObjectAdapter.
        EObjectAdapter eObjectAdapter = new EObjectAdapter(eObject) {
            @Override
            public Object getAdapter(Class adapter) {
                if (adapter == IElementType.class) {
                    return ElementTypeRegistry.getInstance().getElementType(
                            getRealObject());
                } else
                    return super.getAdapter(adapter);
            }
        };
        Set elements = ElementTypeUtil.mapContainedTypes(host
                .getNotationView().getElement(), eObject.eClass()).keySet();
        // Types are tried in the set's iteration order; types without a semantic hint are skipped
        // because the hint picks the kind of view.
        for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
            IElementType type = (IElementType) iterator.next();
            if (!(type instanceof IHintedType)) {
                continue;
            }
            IHintedType hintType = (IHintedType) type;
            Command result = DiagramCommandFactory.createViewCommand(
                    eObjectAdapter, Node.class, hintType.getSemanticHint(),
                    request.getLocation(), host);
            if (result != null && result.canExecute())
                return result;
        }
        // No hinted type produced an executable command, so the drop is not allowed.
        return null;
    }

    /**
     * Searches depth-first, checking each child before its descendants, and returns the first
     * match in that order, compared with equals on the semantic element; a child that is not an
     * IGraphicalEditPart is skipped together with its subtree.
     */
    public IGraphicalEditPart findChildEditPart(IGraphicalEditPart parent,
            EObject eObj) {
        for (Object obj : parent.getChildren()) {
            if (!(obj instanceof IGraphicalEditPart))
                continue;
            IGraphicalEditPart editPart = (IGraphicalEditPart) obj;
            EObject element = editPart.getNotationView().getElement();
            if (element != null && element.equals(eObj)) {
                return editPart;
            } else {
                IGraphicalEditPart child = findChildEditPart(editPart, eObj);
                if (child != null)
                    return child;
            }
        }
        return null;
    }
}
