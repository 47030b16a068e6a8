/*
 * Edit part for a table node. The figure factory builds and refreshes its LabelShapeFigure, and a
 * DiagramLayoutEditPolicy lays out its child rows. The table name is edited in place and turned
 * into a rename command. A popup toolbar and a note link policy supply creation handles. On each
 * refresh, the model's collapsed flag decides whether child row figures are shown or hidden.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.LabelCellEditorLocator;
import com.obvelin.uml.diagram.LabelDirectEditManager;
import com.obvelin.uml.diagram.LabelShapeFigure;
import com.obvelin.uml.diagram.OrphanChildrenPolicy;
import com.obvelin.uml.diagram.PopupToolbar;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.viewers.TextCellEditor;

public class TableEditPart2 extends AbstractModelEditPart {
	protected IFigure createFigure() {
		TableEditModel localTableEditModel = (TableEditModel) getModel();
		return UMLPreferences.getFigureFactory().createTableFigure(localTableEditModel);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
		// TABLE_TYPE makes the rename path cast the host model to TableEditModel.
		installEditPolicy("DirectEditPolicy", new DirectEditNamePolicy(DirectEditNamePolicy.TABLE_TYPE));
		installEditPolicy("PopupBarEditPolicy", new PopupToolbar());
		// Supplies the wire and indication creation handles on this node.
		installEditPolicy("ConnectionEditPolicy", new NoteLinkEditPolicy());
	}

	protected void openDirectEditor() {
		TableEditModel localTableEditModel = (TableEditModel) getModel();
		// The figure must be a LabelShapeFigure. The editor starts with the model's label text.
		Label localLabel = ((LabelShapeFigure) getFigure()).getLabel();
		LabelDirectEditManager localManager = new LabelDirectEditManager(this, TextCellEditor.class,
				new LabelCellEditorLocator(localLabel), localLabel, localTableEditModel.getLabel());
		localManager.show();
	}

	@Override
	protected ContextMenuBuilder getNodeCommandHelper() {
		return getSchemaHelper().getTableHelper();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		TableEditModel localTableEditModel = (TableEditModel) getModel();
		UMLPreferences.getFigureFactory().refreshTableFigure(
				(LabelShapeFigure) getFigure(), localTableEditModel);
		// When isCollapsed returns true the rows are shown, otherwise they are hidden. Only figure
		// visibility changes; the child parts remain.
		if (localTableEditModel.isCollapsed())
			showChildren();
		else
			hideChildren();
	}
}
