/*
 * Builds edit parts by asking two ModelVisitor registries, supplied by subclasses, to visit the
 * model object; the final methods fix the lookup order and the model-setting steps. Node lookups
 * go through getConnectionRegistry, and wire lookups go through getRegistry. A node lookup with no
 * match yields null, while a wire lookup with no match falls back to a plain WireConnection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;

public abstract class EditPartResolver implements WireConnectionPartFactory {
    public final EditPart createEditPart(EditPart context, Object model) {
        // The model must be a GraphicalEditModel, or the cast throws ClassCastException; a null
        // from getEditPart is passed on to the caller unchanged.
        AbstractModelEditPart editPart = getEditPart((GraphicalEditModel) model);
        if (editPart != null)
            editPart.setModel(model);
        return editPart;
    }

    /**
     * Never returns null: when the registry has no match, a WireConnection is used.
     */
    public final ConnectionEditPart createConnectionEditPart(WireEditModel model) {
        ConnectionEditPart ce = getConnectionEditPart(model);
        if (ce == null) {
            ce = new WireConnection();
        }
        // The model is set here even on the fallback WireConnection, which the registry never saw.
        ce.setModel(model);
        return ce;
    }

    public abstract ModelVisitor getRegistry();

    public abstract ModelVisitor getConnectionRegistry();

    public final AbstractModelEditPart getEditPart(
            GraphicalEditModel graphicalEditModel) {
        AbstractModelEditPart ra = (AbstractModelEditPart) getConnectionRegistry()
                .visit((EObject) graphicalEditModel);
        // A miss is only printed to standard output with the model's class and value; no exception
        // is raised.
        if (ra == null)
            System.out.println("There's no associated EditPart to "
                    + ((Object) graphicalEditModel).getClass().getName() + ":  " + graphicalEditModel);
        else
            ra.setModel(graphicalEditModel);
        return ra;
    }

    public final ConnectionEditPart getConnectionEditPart(WireEditModel editModel) {
        // The visitor's result must be a ConnectionEditPart or null; null means the registry has
        // no match for this model.
        ConnectionEditPart editPart = (ConnectionEditPart) getRegistry()
                .visit((EObject) editModel);
        if (editPart != null)
            editPart.setModel(editModel);
        return editPart;
    }
}
