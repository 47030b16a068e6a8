/*
 * Base edit part for schema nodes. It installs container, layout and popup-bar policies on top of
 * the inherited ones. It reaches editor services through the schema model's controller and opens a
 * text cell editor for direct editing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPolicy;

public abstract class SchemaEditPart2 extends AbstractDiagramNodeEditPart {
	@Override
	public void createEditPolicies() {

		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new OrphanChildrenPolicy());

		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());

		installEditPolicy(
				"Popup Bar",
				new HostFilterPolicy());
	}

	public EditorServices getEditorServices() {
		EditorServices service = ((SchemaEditModel) getEditModel())
				.getController().getServices();
		return service;
	}

	public static Class textCellEditorClass;

	/**
	 * Opens a text cell editor on the figure of this edit part.
	 */
	public void onDirectEdit() {
		GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();

		// The TextCellEditor class is looked up once by name and cached in this static field,
		// shared by all instances; a missing class becomes NoClassDefFoundError.
		Class cls = textCellEditorClass;
		if (cls == null) {
			try {
				cls = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}

			textCellEditorClass = cls;
		}

		TextDirectEditManager em = new TextDirectEditManager(this, cls,
				new CellEditorLocator2(figure), figure);

		em.show();
	}

	public String getDirectEditorName() {

		return Messages.getString(355);
	}

	public String getDirectEditorType() {

		return Messages.getString(355);
	}

	@Override
	public void packLayout() {
	}

}
