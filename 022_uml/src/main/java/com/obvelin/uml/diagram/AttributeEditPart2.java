/*
 * Shows one attribute as a figure built by the style renderer and adds in-place label editing.
 * Context menu, refresh and open actions go through the schema helper's shared selection policy,
 * which is pointed at this part before each use.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelAttribute;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

public class AttributeEditPart2 extends AbstractDiagramEditPart2 implements IModelAttribute {

	public IFigure createFigure() {
		// Without a model there is no figure to build.
		if(getModel() == null)
		{
			return null;
		}
		
		return UMLPreferences.getStyleRenderer().createAttributeFigure((AttributeEditModel)getModel());
	}
	
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
	}

	@Override
	public void onDirectEdit() {
		AttributeEditModel editModel = (AttributeEditModel) getModel();
        // Direct editing is refused when the model is locked, not movable, or isValid2 is true.
        if (editModel.isLocked()||!editModel.isMovable()
                ||editModel.isValid2()) {
			return;
		}
		// The figure must be a Label; it places the editor, and the editor starts with the model's
		// display name.
		Label l = (Label) getFigure();

		LabelDirectEditManager manager = new LabelDirectEditManager(this,
				TextCellEditor.class, new LabelCellEditorLocator(l), l,
				editModel.getDisplayName());
		manager.show();
	}

	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		// The shared selection policy is pointed at this part before each use. applyRequest and
		// toggleSelection reset it afterwards, but the context menu does not.
		SelectionPolicy policy = this.getSchemaHelper().getSelectionPolicy();
		policy.setEditPart(this);
		policy.buildMenu(menu);
	}

    /**
     * Points the shared policy at this part and the given data, then resets it.
     */
    @Override
    public void onRefreshed(Object requestData2) {
        SelectionPolicy policy = this.getSchemaHelper().getSelectionPolicy();
        policy.setEditPart(this);
        policy.setTarget(requestData2);
        policy.reset();
    }

	@Override
	public void onOpen()
	{
		SelectionPolicy policy = this.getSchemaHelper().getSelectionPolicy();
		policy.setEditPart(this);
		// performDefault runs before reset, so the policy is cleared again for its next user.
		policy.performDefault();
		policy.reset();
	}
	
    @Override
    public void refreshVisuals() {
    	super.refreshVisuals();
		AttributeEditModel editModel = (AttributeEditModel) getModel();
		// The figure is refreshed from the model only when the model is not selectable.
		if (!editModel.isSelectable()) {
			UMLPreferences.getStyleRenderer().refreshAttributeFigure(getFigure(), editModel);
		}
	}

}
