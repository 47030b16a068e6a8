/*
 * Edit part for a column row inside a foreign key. The preferences' figure factory builds and
 * refreshes its figure, and its menu comes from the foreign key column helper without the hide
 * item. Its edit policies replace the inherited set instead of extending it.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ContainerFigure;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.GroupEditPolicy;
import com.obvelin.uml.diagram.NonResizablePolicy;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ForeignKeyColumnEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		ForeignKeyColumnEditModel localForeignKeyColumnEditModel = (ForeignKeyColumnEditModel) getModel();
		return UMLPreferences.getFigureFactory().createForeignKeyColumnFigure(localForeignKeyColumnEditModel);
	}

	@Override
	public void createEditPolicies() {
		// super is not called. Only these two policies are installed, without the base selection
		// handles or the wire connection policy that ColumnEditPart keeps.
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
		return getSchemaHelper().getForeignKeyColumnHelper();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ForeignKeyColumnEditModel localForeignKeyColumnEditModel = (ForeignKeyColumnEditModel) getModel();
		// The factory must return a ContainerFigure for this model.
		UMLPreferences.getFigureFactory().refreshForeignKeyColumnFigure(
				(ContainerFigure) getFigure(), localForeignKeyColumnEditModel);
	}
}
