/*
 * Edit part for a collaboration instance. The style renderer from UMLPreferences both creates and
 * refreshes its figure. Double-click opens the model's own editor. The context menu and direct
 * label editing are routed to shared services of the schema controller.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class CollaborationInstanceEditPart extends TextEditablePart {

	public IFigure createFigure() {
		CollaborationInstanceEditModel model = (CollaborationInstanceEditModel) getModel();
		// refreshVisuals later casts this figure to ElementLabelFigure, so the renderer must
		// return that type here.
		return UMLPreferences.getStyleRenderer().createCollaborationInstanceFigure(model);
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		// The extra items are added before the shared name menu, so they appear above its entries.
		fillExtraMenu(menuManager);
		SchemaEditModel schemaEditModel = (SchemaEditModel)getEditModel();
		// The builder comes from the controller's services and is shared, so it is re-pointed at
		// this part before the menu is built.
		ContextMenuBuilder builder= schemaEditModel.getController().getServices().getNameEditPolicy();
		builder.setEditPart(this);
		builder.buildMenu(menuManager);
	}

	@Override
	public void onOpen() {
		CollaborationInstanceEditModel model = (CollaborationInstanceEditModel) getModel();
		model.openEditor();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleRenderer().refreshCollaborationInstanceFigure((ElementLabelFigure) getFigure(),(CollaborationInstanceEditModel) getModel());
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Label edits go through a policy that uses the single CollaborationInstanceCommand
		// instance to apply the new text.
		installEditPolicy( "DirectEditPolicy",new LabelDirectEditPolicy(CollaborationInstanceCommand.INSTANCE));
	}

}
