/*
 * Frame node whose compartments each carry a label that lives in the primary layer, outside the
 * frame figure. Adding or removing a compartment keeps its label in step, refreshing the frame
 * also refreshes every compartment, and applying the size union writes each compartment figure's
 * bounds back into its model. Menu and open requests go to the frame handler, bound to this part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.jface.action.IMenuManager;

/**
 * FrameEditPart is the EditPart of the FrameEditModel
 * 
 *
 */
public class FrameEditPart extends AbstractCompartmentPart {

	protected IFigure createFigure() {
		FrameEditModel em = (FrameEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		// The label is appended at the end of the primary layer's children.
		if (childEditPart instanceof FrameCompartmentEditPart) {
			getLayer(LayerConstants.PRIMARY_LAYER)
					.add(
							((FrameCompartmentFigure) ((GraphicalEditPart) childEditPart)
									.getFigure()).getLabel(), -1);
		}
		// The given index is not used; every child figure is appended at the end.
		super.addChildVisual(childEditPart, -1);
	}

	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		// Mirrors addChildVisual, so the label leaves the layer together with its compartment.
		if (childEditPart instanceof FrameCompartmentEditPart) {
			getLayer(LayerConstants.PRIMARY_LAYER)
					.remove(
							((FrameCompartmentFigure) ((GraphicalEditPart) childEditPart)
									.getFigure()).getLabel());
		}
		super.removeChildVisual(childEditPart);
	}

	@Override
	public void buildContextMenu(IMenuManager manager) {
		// This part's own menu entries come before the frame handler's entries.
		fillContextMenu(manager);
		ActionHandlerBase controller = getHandlerFactory().getFrameHandler();
		controller.setEditPart(this);
		controller.contributeMenu(manager);
	}

	@Override
	public void onOpen() {
		ActionHandlerBase controller = getHandlerFactory().getFrameHandler();
		controller.setEditPart(this);
		controller.createCommand();
		controller.updateState();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		FrameEditModel em = (FrameEditModel) getModel();
		UMLPreferences.getFigureFactory().updateFigure((FrameFigure) getFigure(), em);
		// Each child is cast to FrameCompartmentEditPart, so a frame is expected to hold only
		// compartments here.
		Iterator childEditParts = getChildren().iterator();
		while (childEditParts.hasNext()) {
			((FrameCompartmentEditPart) childEditParts.next()).refresh();
		}
	}

	@Override
	protected void applyPreferredSizeUnion() {
		super.applyPreferredSizeUnion();
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			FrameCompartmentEditPart child = (FrameCompartmentEditPart) it
					.next();
			GraphicalEditModel child_em = (GraphicalEditModel) child.getModel();
			IFigure child_f = child.getFigure();

			// Copies each figure's laid-out position and size into the model, so the stored bounds
			// match what is shown after the union.
			child_em.setLocation(child_f.getBounds().getLocation());
			child_em.setSize(child_f.getSize());
		}
	}
}
