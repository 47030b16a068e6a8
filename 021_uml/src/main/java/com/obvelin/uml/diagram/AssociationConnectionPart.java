/*
 * Edit part for an association drawn as a dashed connection. Its target end is decorated by
 * association type: a line arrow for DIRECTED, a white diamond for AGGREGATION and a black diamond
 * for COMPOSITION. The decorations are applied when the figure is created and again on every
 * visual refresh, so a change of type in the model shows at the next refresh.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;

import org.eclipse.draw2d.PolylineConnection;

public class AssociationConnectionPart extends AbstractConnectionPart {

    
    public AssociationConnectionPart() {
    }

    public PolylineConnection createConnection() {
        PolylineConnection conn = new DashedConnection();
        configureDecorations(conn);
        return conn;
    }

    /**
     * Only DIRECTED, AGGREGATION and COMPOSITION set a target decoration. Other types clear any
     * earlier decoration, and the router is set every time.
     */
    private void configureDecorations(PolylineConnection conn) {
        // The model must be an ObjectAssociationEditModel, or this cast fails.
        AssociationType associationType = ((ObjectAssociationEditModel) getModel())
                .getAssociationType();

        // Clearing first means that a type changed to one without a decoration loses the old arrow
        // or diamond.
        conn.setTargetDecoration(null);
        if (associationType.equals(AssociationType.DIRECTED)) {
            conn.setTargetDecoration(ArrowDecorations.createLineArrow());
        }
        if (associationType.equals(AssociationType.AGGREGATION)) {
            conn.setTargetDecoration(ArrowDecorations.createWhiteDiamond());
        }

        if (associationType.equals(AssociationType.COMPOSITION)) {
            conn.setTargetDecoration(ArrowDecorations.createBlackDiamond());
        }
        conn.setConnectionRouter(getRouter());
    }

    public void refreshVisuals() {
        // The decorations are re-applied before the superclass refresh, so they match the model's
        // current association type.
        configureDecorations((PolylineConnection) getFigure());
        super.refreshVisuals();
    }

}
