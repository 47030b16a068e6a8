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
	 * {@link com.obvelin.uml.diagram.AbstractModelEditPart#fillContextMenu(IMenuManager)}
	 * 
	 * @param manager
	 *            the {@link IMenuManager}
	 */
	@Override
	public void fillContextMenu(IMenuManager manager) {
		super.fillContextMenu(manager);

		// The command policy comes from the editor services, so it is pointed at this part before
		// every use.
		CommandPolicy builder = getSchemaHelper().getCommandPolicy();
		builder.setEditPart(this);
		builder.buildMenu(manager);
	}

	/**
	 * Overrides method
	 * {@link com.obvelin.uml.diagram.AbstractModelEditPart#onRefreshed(Object)}
	 * 
	 * @param request
	 *            the request
	 */
	@Override
	public void onRefreshed(Object request) {
		// The target goes to the shared command policy, which is reset afterwards.
		CommandPolicy builder = getSchemaHelper().getCommandPolicy();
		builder.setEditPart(this);
		builder.setTarget(request);
		builder.reset();
	}

	/**
	 * {@link com.obvelin.uml.diagram.AbstractModelEditPart#onOpen()}
	 */
	@Override
	public void onOpen() {
		// Runs the shared command policy's default action, then resets it.
		CommandPolicy builder = getSchemaHelper().getCommandPolicy();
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
