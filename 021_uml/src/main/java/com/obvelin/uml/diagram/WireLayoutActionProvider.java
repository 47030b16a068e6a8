/*
 * Builds the context action that re-routes the selected generalization wire automatically, with
 * its label, tooltip, id and router icon.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.jface.action.Action;

/**
 * Contributes the wire layout action.
 */
public class WireLayoutActionProvider extends AbstractActionContributor
		implements ActionContributor2 {

	/**
	 * Creates an action which triggers a wire layout.
	 * 
	 * @return the action
	 */
	public Action createWireLayoutAction() {
		Action result = new Action(Messages
				.getString(241), null) {

			public void run() {
				// The selected model is cast to GeneralizationEditModel, so the action is only
				// valid with such a selection.
				GeneralizationEditModel modelElement = (GeneralizationEditModel) getSelectedModel();
				modelElement.setAutoLayout(true);
				// The wire is laid out only if the model kept the flag. update runs in either
				// case.
				if (modelElement.isAutoLayout()) {
					modelElement.layoutWire();
				}

				modelElement.update();
			}
		};
		result.setToolTipText(Messages
				.getString(242));
		result.setId("item-wire-layout"); //$NON-NLS-1$
		result.setHoverImageDescriptor(DiagramImages.routerIcon);
		return result;
	}
}
