/*
 * Edit part for a partition whose figure is built, and later refreshed, by the figure factory from
 * UMLPreferences. It adds OrphanChildrenPolicy in the container role and XYLayoutEditPolicy in the
 * layout role on top of the superclass policies.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class PartitionEditPart extends AbstractEditPart {

	public IFigure createFigure() {
		PartitionEditModel model = (PartitionEditModel) getModel();
		// The preference factory builds the figure; refreshVisuals casts it to TitledBoxFigure.
		return UMLPreferences.getFigureFactory().createPartitionFigure(model);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// These are installed after the superclass policies, so they replace any policy the
		// superclass put in the same roles.
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
	}

	/**
	 * @see com.obvelin.uml.diagram.AbstractEditPart#refreshVisuals()
	 */
	public void refreshVisuals() {
		// The superclass refresh runs first, and then the factory updates the figure from the
		// model.
		super.refreshVisuals();
		PartitionEditModel model = (PartitionEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshPartitionFigure((TitledBoxFigure) getFigure(), model);
	}

}
