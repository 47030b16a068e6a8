/*
 * Edit part for an attribute node, shown as a Label built by the preference figure factory. When
 * the model permits, direct editing opens a text cell editor on that label, seeded with the
 * attribute name. Menu, command and open requests go to the action controller's
 * PackageActionProvider, which is bound to this part first.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelAttribute;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Attribute Edit Part
 */
public class AttributeEditPart extends BaseNodeEditPart implements IModelAttribute {

	protected IFigure createFigure() {
		if (getModel() == null)
			return null;
		return UMLPreferences.getFigureFactory().createAttributeFigure((AttributeEditModel) getModel());
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
	}

	/**
	 * Starts in-place editing of the attribute label when the model allows it.
	 */
	@Override
	protected void onDirectEdit() {
		AttributeEditModel model = (AttributeEditModel) getModel();
		if (!model.isReadOnly() && model.isEditable() && !model.isExternal()) {
			performDirectEdit();
		}
	}

	private void performDirectEdit() {
		// The figure must be a Label, and the editor starts with the model's name.
		Label label = (Label) getFigure();
		LabelDirectEditManager manager = new LabelDirectEditManager(this,
				TextCellEditor.class, new LabelCellEditorLocator(label), label,
				((AttributeEditModel) getModel()).getName());
		manager.show();
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		PackageActionProvider action = getActionController().getPackageActions();
		action.setEditPart(this);
		action.fillContextMenu(menu);
	}

	@Override
	public void runCommand(Object id) {
		PackageActionProvider action = getActionController().getPackageActions();
		action.setEditPart(this);
		action.execute(id);
		// Command runs bind, execute, then release the provider; the context menu path binds it
		// but does not release it.
		action.release();
	}

	@Override
	public void onOpen() {
		PackageActionProvider action = getActionController().getPackageActions();
		action.setEditPart(this);
		action.open();
		action.release();
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		AttributeEditModel editModel = (AttributeEditModel) getModel();
		// The superclass refresh runs first, and the factory update is skipped for models with a
		// custom appearance.
		if (!editModel.hasCustomAppearance()) {
			UMLPreferences.getFigureFactory().updateAttributeFigure(getFigure(), editModel);
		}
	}
}
