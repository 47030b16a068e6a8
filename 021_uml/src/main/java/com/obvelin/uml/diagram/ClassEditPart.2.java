/*
 * An edit part for class models that builds and refreshes its figure through the preferences'
 * figure factory. It routes menu contributions, actions and resets through the editor's
 * ModelElementContract2. Each contract use first binds this part with setEditPart, before filling
 * the menu, executing or resetting.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelClass;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ClassEditPart extends ClassifierEditPart2 implements IModelClass {
	public ClassEditPart() {
		super();
	}

	public IFigure createFigure() {
		// Without a model no figure is built, and null is returned.
		if (getModel() == null) {
			return null;
		}
		return UMLPreferences.getFigureFactory().createClassFigure((ClassEditModel) getModel());
	}

	public void contributeActions(IMenuManager menu) {
		super.contributeActions(menu);
		ModelElementContract2 contractRegistry = getEditorPart().getContract();
		contractRegistry.setEditPart(this);
		contractRegistry.fillMenu(menu);
	}

	public void performAction(Object type) {
		ModelElementContract2 editRegistry = getEditorPart().getContract();
		editRegistry.setEditPart(this);
		editRegistry.setRequestType(type);
		editRegistry.execute();
	}

	public void performReset() {
		ModelElementContract2 activator = getEditorPart().getContract();
		activator.setEditPart(this);
		activator.reset();
		activator.execute();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ClassEditModel model = (ClassEditModel) getModel();
		// Read-only models keep their figure as it is; for other models the figure is cast to
		// DefaultCommandImpl before the update.
		if (!(model.isReadOnly())) {
			UMLPreferences.getFigureFactory().updateClassFigure((DefaultCommandImpl) getFigure(), model);
		}
	}
}
