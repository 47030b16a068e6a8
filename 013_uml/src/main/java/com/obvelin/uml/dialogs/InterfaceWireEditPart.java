/*
 * Dashed wire to an interface whose decorated end follows the linked interface's kind; its menu
 * comes from the interface wire handler when one is available.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceWireEditPart extends AbstractGraphicalPart {

    @Override
    protected IFigure createFigure() {
        WireEditModel model = getWireModel();
        if (model == null)
            return null;
        // The linked model must be an InterfaceEditModel, or the cast fails.
        InterfaceEditModel interfaceModel = (InterfaceEditModel) model.getLinkedModel();

        PolylineConnection conn = new DashedPolylineConnection();
        conn.setLineStyle(Graphics.LINE_DASH);

        applyRouter(conn);

        // REVERSED interfaces carry the decoration at the source end, and every other kind at the
        // target end.
        if (interfaceModel.getKind() == InterfaceKind.REVERSED)
            conn.setSourceDecoration(ConnectionDecorations.createInterfaceDecoration());
        else
            conn.setTargetDecoration(ConnectionDecorations.createInterfaceDecoration());

        return conn;
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        ConnectionCommandHandler actionHandler = getConnectionActions().getInterfaceWireHandler();
        // With a null handler, the menu gets no entries from it.
        if (actionHandler != null) {
            actionHandler.setEditPart(this);
            actionHandler.contributeMenu(menu);
        }
    }

}
