package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelEnumerationLiteral;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part for an enumeration literal. Its figure is built and updated by the current style
 * renderer.
 */
public class EnumerationLiteralPart2 extends AbstractDiagramEditPart2 implements IModelEnumerationLiteral {

	public IFigure createFigure() {
		// Without a model no figure is created.
		if (getModel() == null) {
			return null;
		}
		return UMLPreferences.getStyleRenderer().createEnumerationLiteralFigure((EnumerationLiteralEditModel) getModel());
	}

	@Override
	public void fillContextMenu(IMenuManager menuPanel) {
		// The editor's shared snap policy is bound to this part before it is used.
		SnapPolicy policy = getSchemaHelper().getSnapPolicy();
		policy.setEditPart(this);
		policy.buildMenu(menuPanel);
	}

	@Override
	public void onRefreshed(Object request) {
		// The policy is released after each request, as refreshCommand also does.
		SnapPolicy policy = getSchemaHelper().getSnapPolicy();
		policy.setEditPart(this);
		policy.setTarget(request);
		policy.reset();
	}

	@Override
	public void onOpen() {
		SnapPolicy policy = getSchemaHelper().getSnapPolicy();
		policy.setEditPart(this);
		policy.performDefault();
		policy.reset();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EnumerationLiteralEditModel model = (EnumerationLiteralEditModel) getModel();
		// A selectable model leaves the figure as it is.
		if (!model.isSelectable()) {
			UMLPreferences.getStyleRenderer().refreshEnumerationLiteralFigure(getFigure(), model);
		}
	}
}
