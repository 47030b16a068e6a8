/*
 * Edit part for a foreign key block. Its column children can be orphaned and are laid out by a
 * DiagramLayoutEditPolicy. The figure factory builds and refreshes its NamedShapeFigure. The hide
 * item is dropped from its context menu.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.NamedShapeFigure;
import com.obvelin.uml.diagram.OrphanChildrenPolicy;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ForeignKeyEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		ForeignKeyEditModel localForeignKeyEditModel = (ForeignKeyEditModel) getModel();
		return UMLPreferences.getFigureFactory().createForeignKeyFigure(localForeignKeyEditModel);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
		// Child parts of this block get their policies from this layout policy according to their
		// kind.
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
	}

	@Override
	protected ContextMenuBuilder getNodeCommandHelper() {
		return getSchemaHelper().getForeignKeyHelper();
	}

	@Override
	public void fillContextMenu(IMenuManager paramIMenuManager) {
		super.fillContextMenu(paramIMenuManager);
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ForeignKeyEditModel localForeignKeyEditModel = (ForeignKeyEditModel) getModel();
		// The factory must return a NamedShapeFigure for this model.
		UMLPreferences.getFigureFactory().refreshForeignKeyFigure(
				(NamedShapeFigure) getFigure(), localForeignKeyEditModel);
		// Each refresh makes every child row figure visible again, undoing any earlier
		// hideChildren.
		showChildren();
	}
}
