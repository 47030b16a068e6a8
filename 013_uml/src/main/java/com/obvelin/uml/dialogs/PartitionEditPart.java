/*
 * Edit part for a partition that holds other nodes. Its figure is created and refreshed by
 * UMLPreferences, and container and XY layout policies are added to the StateItemEditPart set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * This class provides the editpart of partition.
 */
public class PartitionEditPart extends StateItemEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		PartitionEditModel model = (PartitionEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// These roles let children be positioned inside the partition and handle children dragged
		// out of it.
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy2());
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		PartitionEditModel model = (PartitionEditModel) getModel();
		UMLPreferences.getInstance().refreshFigure((NoteFigure) getFigure(), model);
	}
}
