/*
 * Edit part for an index block. The figure factory builds and refreshes its NamedShapeFigure. Its
 * name is edited in place on the figure's name label, and DirectEditNamePolicy turns the edit into
 * a rename command. Child rows can be orphaned, and the context menu comes from the index helper
 * without the hide item.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.LabelCellEditorLocator;
import com.obvelin.uml.diagram.LabelDirectEditManager;
import com.obvelin.uml.diagram.NamedShapeFigure;
import com.obvelin.uml.diagram.OrphanChildrenPolicy;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

public class IndexEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		IndexEditModel localIndexEditModel = (IndexEditModel) getModel();
		return UMLPreferences.getFigureFactory().createIndexFigure(localIndexEditModel);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Unlike ForeignKeyEditPart and PrimaryKeyEditPart, this part installs no
		// DiagramLayoutEditPolicy.
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
		// INDEX_TYPE makes the rename path cast the host model to IndexEditModel.
		installEditPolicy("DirectEditPolicy", new DirectEditNamePolicy(DirectEditNamePolicy.INDEX_TYPE));
	}

	protected void openDirectEditor() {
		IndexEditModel localIndexEditModel = (IndexEditModel) getModel();
		// The figure must be a NamedShapeFigure, or the cast throws.
		Label localLabel = ((NamedShapeFigure) getFigure()).getNameLabel();
		// The editor is positioned over the name label and starts with the model's label text. The
		// committed value goes to the DirectEditPolicy installed above.
		LabelDirectEditManager localManager = new LabelDirectEditManager(this, TextCellEditor.class,
				new LabelCellEditorLocator(localLabel), localLabel, localIndexEditModel.getLabel());
		localManager.show();
	}

	@Override
	protected ContextMenuBuilder getNodeCommandHelper() {
		return getSchemaHelper().getIndexHelper();
	}

	@Override
	public void fillContextMenu(IMenuManager paramIMenuManager) {
		super.fillContextMenu(paramIMenuManager);
		// The guard makes remove run only when a hide entry exists.
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		IndexEditModel localIndexEditModel = (IndexEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshIndexFigure(
				(NamedShapeFigure) getFigure(), localIndexEditModel);
		// After the figure refresh, every child row figure is shown again.
		showChildren();
	}
}
