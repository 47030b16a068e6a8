/*
 * Edit part for an association wire whose figure comes from the preference figure factory. Its
 * context menu, commands and open action all go through the schema controller's ClassLayoutPolicy,
 * which is bound to this part before each use. It also builds dashed preview figures for
 * connection creation.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassLayoutPolicy;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelAssociation;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.jface.action.IMenuManager;

/**
 * Association Edit Part
 */
public class AssociationEditPart extends AbstractGraphicalPart implements IModelAssociation {

	@SuppressWarnings("unchecked")
	protected IFigure createFigure() {
		if (getModel() == null)
			return null;
		return UMLPreferences.getFigureFactory().createAssociationFigure((AssociationEditModel) getModel());
	}

	public static PolylineConnection createConnectionFigure(CreateConnectionRequest request, ModelEditPart theParent) {
		PolylineConnection connection = new DashedPolylineConnection();
		// A connection from a part to itself gets the default router; every other connection gets
		// the straight router.
		if (request.getSourceEditPart() == request.getTargetEditPart())
			connection.setConnectionRouter(theParent.getRouterFactory().getDefaultRouter());
		else
			connection.setConnectionRouter(theParent.getRouterFactory().getStraightRouter());

		return connection;
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		ClassLayoutPolicy action = getSchemaController().getClassLayoutPolicy();
		// The shared policy is bound to this part before every call, here and in runCommand and
		// handleOpen.
		action.setEditPart(this);
		action.buildMenu(menu);
	}

	public void runCommand(Object id) {
		ClassLayoutPolicy action = getSchemaController().getClassLayoutPolicy();
		action.setEditPart(this);
		action.setTarget(id);
		action.reset();
	}

	@Override
	public void handleOpen() {
		ClassLayoutPolicy action = getSchemaController().getClassLayoutPolicy();
		action.setEditPart(this);
		action.performDefault();
		action.reset();
	}

	@SuppressWarnings("unchecked")
	protected void refreshVisuals() {
		AssociationEditModel editModel = (AssociationEditModel) getModel();
		// The factory refresh runs only for models that are not selectable; the superclass
		// refreshes bendpoints either way.
		if (!editModel.isSelectable()) {
			UMLPreferences.getFigureFactory().refreshAssociationFigure(getFigure(), editModel);
		}
		super.refreshVisuals();
	}
}
