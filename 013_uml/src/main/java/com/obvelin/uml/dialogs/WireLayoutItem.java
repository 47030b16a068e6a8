/*
 * Flow-action provider whose createAction builds the wire-layout action with the id
 * item-wire-layout, message texts and a hover image.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

public class WireLayoutItem extends WireLayoutBase implements
		FlowActionProvider {
	protected Action createAction() {
		Action action = new WireLayoutAction(this, Messages
				.getString(241), null);
		action.setToolTipText(Messages.getString(242));
		action.setId("item-wire-layout");
		action.setHoverImageDescriptor(Images.WIRE_LAYOUT);
		return action;
	}
}
