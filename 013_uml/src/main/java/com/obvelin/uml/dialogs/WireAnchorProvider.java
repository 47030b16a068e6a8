/*
 * Anchor provider for node parts that chooses between a FixedPointAnchor at a given location and a
 * LocatedChopboxAnchor, both owned by the provider's node.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class WireAnchorProvider extends AbstractAnchorProvider{

    public WireAnchorProvider(NodeEditPart component) {
        super(component);
    }

    @Override
    protected ConnectionAnchor createAnchor(Point connLocation,AnchorType anchorKind,
            WireEditModel wireEditModel,AnchorDirection anchorContext) {
        // Only a kind whose value is 1 uses connLocation. Every other kind gets a
        // LocatedChopboxAnchor, and the wire model and direction are not consulted in either case.
        if(anchorKind.getValue() == 1) {
            return new FixedPointAnchor(getOwner(),connLocation);
        }

        return new LocatedChopboxAnchor(getOwner());
    }

    
    
}
