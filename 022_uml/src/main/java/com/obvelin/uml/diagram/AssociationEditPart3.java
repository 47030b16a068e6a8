package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Association connection of the class diagram. Its figure and styling come from the configured
 * style renderer; its menu and open action from the editor's class layout policy.
 */
public class AssociationEditPart3 extends WireConnection {

	@Override
	public IFigure createFigure() {
		// No figure is created while the wire model is absent.
		if (getWireModel() == null)
			return null;
		return UMLPreferences.getStyleRenderer().createAssociationFigure(
				(AssociationEditModel) getModel());
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// The shared policy is bound to this part before it fills the menu.
		ClassLayoutPolicy policy = getSchemaController().getClassLayoutPolicy();
		policy.setEditPart(this);
		policy.buildMenu(menu);
	}

	@Override
	public void onOpen() {
		ClassLayoutPolicy policy = getSchemaController().getClassLayoutPolicy();
		policy.setEditPart(this);
		policy.performDefault();
		policy.reset();
	}

	/**
	 * Preference styling is skipped when the model is selectable; the superclass then refreshes
	 * the rest.
	 */
	@Override
	public void refreshVisuals() {
		AssociationEditModel editModel = (AssociationEditModel) getModel();
		if (!editModel.isSelectable()) {
			UMLPreferences.getStyleRenderer().refreshAssociationFigure(getFigure(), editModel);
		}
		super.refreshVisuals();
	}
}
