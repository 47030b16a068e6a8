/*
 * Abstract edit part for schema models. It installs container, layout and popup-bar policies,
 * opens an in-place text editor on its labeled figure, and reaches editor services through the
 * model's diagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class SchemaEditPart2 extends EditPartBase {

	@Override
	public void createEditPolicies() {
		// Superclass policies go in first, so these installs replace any policy the superclass put
		// under the same role.
		super.createEditPolicies();

		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
		installEditPolicy("Popup Bar", new HostFilterPolicy()); //$NON-NLS-1$
	}

	@Override
	public void refreshVisuals2() {
	}

	@Override
	public void performDirectEdit() {
		// The figure must be a LabeledFigure. The same label is passed both to the locator and as
		// the edited figure.
		LabeledFigure label = (LabeledFigure) getFigure();
		DirectEditManager2 manager = new DirectEditManager2(this,
				TextCellEditor.class, new CellEditorLocator2(label), label);
		manager.show();
	}

	/**
	 * @return display name
	 */
	public String getTitle() {
		return Messages.getMessage(355);
	}

	/**
	 * @return hint string
	 */
	public String getHint() {
		return Messages.getMessage(355);
	}

	public EditorServices getEditorServices() {
		// The edit model must be a SchemaEditModel whose diagram supplies the services.
		return ((SchemaEditModel) getEditModel()).getDiagram().getEditorServices();
	}
}
