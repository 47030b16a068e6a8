/*
 * Rebuilds the routing of a generalization wire with caller-supplied bendpoints, after checking
 * that both arguments have the edit-model types it expects.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.diagrams.layouts.IGeneralizationBridge;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Collection;

/**
 * Implements the bridge to the Generalization.
 * 
 */
public class GeneralizationBridge extends AbstractWireBridge implements
		IGeneralizationBridge {

	final BridgeRegistry bridge;

	public GeneralizationBridge(BridgeRegistry bridge) {
		super(bridge);
		this.bridge = bridge;

	}

	public void updateGeneralization(Object wire, Collection bendpoints,
			Object newTarget) {
		if (!(wire instanceof GeneralizationEditModel))
			throw new IllegalArgumentException();
		GeneralizationEditModel theWire = (GeneralizationEditModel) wire;

		if (!(newTarget instanceof GraphicalEditModel))
			throw new IllegalArgumentException();
		GraphicalEditModel theTarget = (GraphicalEditModel) newTarget;

		// The rebuild runs only when newTarget is already the wire's target; any other target
		// leaves the wire unchanged.
		if (theWire.getTarget() == newTarget) {
			// Both ends stay detached while the target, anchor types, manual router and bendpoints
			// are set, and are then reattached in the reverse order of detaching, target first.
			theWire.detachSource();
			theWire.detachTarget();
			theWire.setTarget(theTarget);
			((AssociationEndEditModel) theWire.getTargetEnd()).setAnchorType(AnchorType
					.get(2));
			theWire.setRouterType(RouterType.MANUAL_LITERAL);
			theWire.setBendpoints(bendpoints);
			((AssociationEndEditModel) theWire.getSourceEnd())
					.setAnchorType(AnchorType.get(2));
			theWire.attachTarget();
			theWire.attachSource();
		}
	}
}
