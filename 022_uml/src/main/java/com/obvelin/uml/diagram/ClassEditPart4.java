package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelClass;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ClassEditPart4 extends ClassifierEditPart4 implements IModelClass {

	/**
	 * Overrides method
	 * {@link com.obvelin.uml.diagram.ClassifierEditPart4#createFigure()}
	 */
	@Override
	public IFigure createFigure() {
		// No figure is created while there is no model.
		if (getModel() == null) {
			return null;
		}
		return UMLPreferences.getStyleRenderer().createClassFigure((ClassEditModel) getModel());
	}

	/**
	 * Overrides method
	 * {@link com.obvelin.uml.diagram.ClassifierEditPart4#buildContextMenu(IMenuManager)}
	 * 
	 * @param manager
	 *            the {@link IMenuManager}
	 */
	@Override
	public void buildContextMenu(IMenuManager manager) {
		super.buildContextMenu(manager);

		// The contribution comes from the diagram edit part, so it is pointed at this part before
		// every use.
		DiagramEditContribution builder = getDiagramEditPart().getContribution();
		builder.setEditPart(this);
		builder.buildMenu(manager);
	}

	/**
	 * Overrides method
	 * {@link com.obvelin.uml.diagram.ClassifierEditPart4#performRequest(Object)}
	 * 
	 * @param request
	 *            the request
	 */
	@Override
	public void performRequest(Object request) {
		// The request is recorded first and only runs on execute.
		DiagramEditContribution builder = getDiagramEditPart().getContribution();
		builder.setEditPart(this);
		builder.setTarget(request);
		builder.reset();
	}

	/**
	 * {@link com.obvelin.uml.diagram.ClassifierEditPart4#performRemove()}
	 */
	@Override
	public void performRemove() {
		// Removes the selection through the same shared contribution, then executes it.
		DiagramEditContribution builder = getDiagramEditPart().getContribution();
		builder.setEditPart(this);
		builder.performDefault();
		builder.reset();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ClassEditModel model = (ClassEditModel) getModel();
		// Selectable models skip the renderer update. Only other models are restyled after the
		// inherited refresh.
		if (model.isSelectable())
			return;
		UMLPreferences.getStyleRenderer().refreshClassFigure((NodeFigure) getFigure(), model);
	}

}
