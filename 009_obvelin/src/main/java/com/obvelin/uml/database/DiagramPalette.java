package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractDiagramPalette;
import com.obvelin.uml.diagram.ActionItem;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Palette for the ER diagram.
 */
public class DiagramPalette extends AbstractDiagramPalette {
	/**
	 * Constructor DiagramPalette.
	 * 
	 * @param model
	 * @param project
	 */
	public DiagramPalette(DatabaseDiagramEditModel model, IProject project) {
		super(model, project);

	}

	/**
	 * @see AbstractDiagramPalette#initialize()
	 */
	public void initialize() {
		// Entries are added in this order, foreign key first. Subclasses can replace that entry by
		// overriding createForeignKeyEntry.
		items.add(createForeignKeyEntry());
		items.add(createClassTool());
		items.add(createInterfaceTool());
		items.add(createPackageTool());
	}

	/**
	 * Create a foreign key entry.
	 * 
	 * @return ActionItem
	 */
	protected ActionItem createForeignKeyEntry() {
		return new ForeignKeyCreationEntry(this);
	}

}
