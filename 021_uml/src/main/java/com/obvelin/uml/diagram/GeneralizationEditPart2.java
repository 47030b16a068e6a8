/*
 * Edit part for generalization connections. The static createConnection builds a dashed polyline
 * with an arrow at its target, routed by the given edit part's helper. createFigure and
 * refreshVisuals pass the model, cast to GeneralizationEditModel, to the figure provider from
 * UMLPreferences. Context menu, edit and remove all use the editor's ActionContributor2, which is
 * pointed at this edit part at the start of each call.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

public class GeneralizationEditPart2 extends ConnectionEditPart4

{

	public static PolylineConnection createConnection(
			CreateConnectionRequest request,
			final AbstractModelEditPart abstractmodeleditpart) {

		
		PolylineConnection polylineconnection = new DashedConnection();

		polylineconnection.setTargetDecoration(ArrowDecorations.createArrow());
		// The router comes from the given edit part's edit helper, not from this class.
		polylineconnection.setConnectionRouter(abstractmodeleditpart
				.getEditHelper().getConnectionRouter());
		return polylineconnection;
	}

	public IFigure createFigure() {
		IFigure ifigure;

		// Without an element no provider call is made and the figure is null.
		if (getElement() == null) {
			ifigure = null;

		} else {
			ifigure = UMLPreferences.getFigureProvider().createFigure((GeneralizationEditModel) getModel());
		}
		return ifigure;
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after the superclass policies, so under GEF's rules it replaces any policy the
		// superclass put under the same role key.
		installEditPolicy("ConnectionEditPolicy", new GeneralizationConnectionEditPolicy());
	}



	/**
	 * Prepares a context menu for editing this editPart.
	 * 
	 * 
	 * @param menuGroup
	 *            an IMenuManager to be populated with menuItems for this
	 *            editPart.
	 */
	public void buildContextMenu(IMenuManager menuGroup) {
		ActionContributor2 actionProvider = getEditor().getActionContributor();
		// The contributor belongs to the editor, so it must be retargeted to this edit part before
		// it fills the menu.
		actionProvider.setEditPart(this);
		actionProvider.fillContextMenu(menuGroup);
	}

	public void performEdit(Object request) {

		ActionContributor2 actionProvider = getEditor().getActionContributor();
		actionProvider.setEditPart(this);
		// The request is stored before run, so run acts on this edit part with this request.
		actionProvider.setRequest(request);
		actionProvider.run();
	}
	
	public void performRemove() {
		ActionContributor2 actionProvider = getEditor().getActionContributor();
		actionProvider.setEditPart(this);
		// prepareRemove switches the contributor to removal before run executes it.
		actionProvider.prepareRemove();
		actionProvider.run();
	}

    /** 
     * 
     * @param connectionEditPart
     */
    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connectionEditPart)
    {
    	// The anchor sits on this connection's own figure and is marked as a target end, so
    	// another connection can end on this one.
    	FigureConnectionAnchor connectionAnchor = new FigureConnectionAnchor(this.getFigure());
    	connectionAnchor.markAsTarget();
        return connectionAnchor;
    }



    public void refreshVisuals()
    {
    	// The figure is updated from the model first, then the superclass refresh runs.
    	UMLPreferences.getFigureProvider().updateFigure(figure, (GeneralizationEditModel) getModel());
    	super.refreshVisuals();
    }

}
