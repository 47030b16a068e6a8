package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.LinkHandleTool;
import com.obvelin.uml.diagram.ShadowedContainerFigure;
import com.obvelin.uml.model.IModelClassifier;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Classifier EditPart
 */
public abstract class ClassifierEditPart3 extends AbstractContainerEditPart implements IModelClassifier {

	public ClassifierEditPart3() {
		setAnchorProvider(new AnchorFactory(this));
	}

	/**
	 * The graphical node policy installed here replaces any the superclass put in that role.
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy2());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableSelectionPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
		installEditPolicy("Connection ", new LinkHandleTool());
	}

	/**
	 * Starts in-place editing of the classifier name when the model allows it.
	 */
	@Override
	protected void onDirectEdit() {
		ClassifierEditModel model = (ClassifierEditModel) getModel();
		if (!model.isReadOnly() && model.isEditable() && !model.isValid2()) {
			performDirectEdit();
		}
	}

	/**
	 * Anonymous classifiers have no editable name, so no editor opens. The figure must be a
	 * ShadowedContainerFigure, and the editor starts with the name passed through
	 * UMLModelHelper.getRealName.
	 */
	private void performDirectEdit() {
		if (!isNameHidden()) {
			ShadowedContainerFigure figure = (ShadowedContainerFigure) getFigure();
			Label label = (Label) figure.getCenterFigure();
			String name = UMLModelHelper.getRealName(((ClassifierEditModel) getModel()).getDisplayName());
			LabelDirectEditManager manager = new LabelDirectEditManager(this,
					TextCellEditor.class, new LabelCellEditorLocator(label), label,
					name);
			manager.show();
		}
	}

	/**
	 * A name counts as hidden only for anonymous classifiers.
	 */
	protected boolean isNameHidden() {
		ClassifierEditModel model = (ClassifierEditModel) getModel();
		return model.isExpanded();
	}
}
