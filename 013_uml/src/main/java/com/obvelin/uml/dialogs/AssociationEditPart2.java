/*
 * Association part whose target-end decoration follows the model's association type. The same
 * decorating step runs when the figure is created and again on every visual refresh, so a type
 * change in the model appears on the next refresh. Opening the part opens the model's editor
 * instead of going through the wire handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;

import org.eclipse.draw2d.PolylineConnection;

public class AssociationEditPart2 extends AbstractAssociationEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection=new DashedPolylineConnection();
        decorateConnection(connection);
        return connection;
    }

    private void decorateConnection(PolylineConnection connection) {
        // Composition, aggregation and generalization each get their own target decoration from
        // ConnectionDecorations. Any other type leaves the current target decoration as it is,
        // which on a fresh figure means none.
        AssociationType type = ((NodeAssociationEditModel) getModel()).getAssociationType();
        if(type.equals(AssociationType.COMPOSITION)){
            connection.setTargetDecoration(
                    ConnectionDecorations.createDiamondDecoration());
        }
        if(type.equals(AssociationType.AGGREGATION)){
            connection.setTargetDecoration(
                    ConnectionDecorations.createHollowDiamondDecoration());
        }
        if(type.equals(AssociationType.GENERALIZATION)){
            connection.setTargetDecoration(
                    ConnectionDecorations.createHollowTriangleDecoration());
        }
        // The router is set again on each call and replaces the one set by the previous call.
        connection.setConnectionRouter(createConnectionRouter());
    }
    
    
    @Override
    protected void refreshVisuals() {
    	// Decoration is updated before super.refreshVisuals runs.
    	decorateConnection((PolylineConnection) getFigure());
    	super.refreshVisuals();
    }

    @Override
    public void handleOpen() {
    	((NodeAssociationEditModel) getModel()).openEditor();
	}
}
