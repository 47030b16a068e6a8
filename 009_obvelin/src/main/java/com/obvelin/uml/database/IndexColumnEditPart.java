/*
 * Edit part for a column row inside an index. The preferences' figure factory builds and refreshes
 * its figure, and its menu comes from the index column helper without the hide item. Its policies
 * replace the inherited set.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ContainerFigure;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.GroupEditPolicy;
import com.obvelin.uml.diagram.NonResizablePolicy;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class IndexColumnEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		IndexColumnEditModel localIndexColumnEditModel = (IndexColumnEditModel) getModel();
		return UMLPreferences.getFigureFactory().createIndexColumnFigure(localIndexColumnEditModel);
	}

	@Override
	public void createEditPolicies() {
		// super is not called, so the base selection handles and wire connection policy are not
		// installed.
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
		installEditPolicy("PrimaryDrag Policy", new NonResizablePolicy());
	}

	@Override
	public void fillContextMenu(IMenuManager paramIMenuManager) {
		super.fillContextMenu(paramIMenuManager);
		// The guard makes remove run only when a hide entry exists.
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	protected ContextMenuBuilder getNodeCommandHelper() {
		return getSchemaHelper().getIndexColumnHelper();
	}

	@Override
	public void refreshVisuals() {
		// super runs first; the factory then updates the figure.
		super.refreshVisuals();
		IndexColumnEditModel localIndexColumnEditModel = (IndexColumnEditModel) getModel();
		// The factory must return a ContainerFigure for this model.
		UMLPreferences.getFigureFactory().refreshIndexColumnFigure(
				(ContainerFigure) getFigure(), localIndexColumnEditModel);
	}
}
