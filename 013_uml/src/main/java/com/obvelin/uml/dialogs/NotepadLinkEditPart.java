/*
 * Association-based link drawn dashed, with an open arrow placed on refresh by the same source
 * test as the dashed wire part. Opening goes through the controller's WireEditorActionProvider
 * rather than the WireActionHandler the association base uses, while the context menu still comes
 * from the base.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NotepadLinkEditPart extends AbstractAssociationEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection=new DashedPolylineConnection();
        connection.setLineStyle(Graphics.LINE_DASH);
        connection.setConnectionRouter(createConnectionRouter());
        return connection;
    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        // No source means no decoration change. With a notepad source the arrow goes on the target
        // end; otherwise it goes on the source end, and the other end is cleared.
        if(getSource() != null) {
            PolylineConnection refConnection=(PolylineConnection) getFigure();
            RotatableDecoration decoration=ConnectionDecorations.createOpenArrowDecoration();
            if(getSource().getModel() instanceof NotepadEditModel) {
                refConnection.setSourceDecoration(null);
                refConnection.setTargetDecoration(decoration);
            }else {
                refConnection.setSourceDecoration(decoration);
                refConnection.setTargetDecoration(null);
            }
        }
    }
	@Override
	public void handleOpen() {
		WireEditorActionProvider wireEditorActionProvider = getSchemaController()
				.getWireEditorActionProvider();
		// The provider is aimed at this part before createCommand, and updateState runs last.
		wireEditorActionProvider.setEditPart(this);
		wireEditorActionProvider.createCommand();
		wireEditorActionProvider.updateState();
	}
}
