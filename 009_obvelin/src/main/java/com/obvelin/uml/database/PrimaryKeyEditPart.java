/*
 * Edit part for a primary key block. Its column children can be orphaned and are laid out by a
 * DiagramLayoutEditPolicy. The figure factory builds and refreshes its NamedShapeFigure. The hide
 * item is dropped from its context menu.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.NamedShapeFigure;
import com.obvelin.uml.diagram.OrphanChildrenPolicy;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class PrimaryKeyEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		PrimaryKeyEditModel localPrimaryKeyEditModel = (PrimaryKeyEditModel) getModel();
		return UMLPreferences.getFigureFactory().createPrimaryKeyFigure(localPrimaryKeyEditModel);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
		// Child rows of this block get their policies from this layout policy according to their
		// kind.
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
	}

	@Override
	protected ContextMenuBuilder getNodeCommandHelper() {
		return getSchemaHelper().getPrimaryKeyHelper();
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
		PrimaryKeyEditModel localPrimaryKeyEditModel = (PrimaryKeyEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshPrimaryKeyFigure(
				(NamedShapeFigure) getFigure(), localPrimaryKeyEditModel);
		// Each refresh shows every child row figure again.
		showChildren();
	}
}
