package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Palette for the ER diagram.
 */
public class DiagramPalette extends PaletteBase {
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
	 * @see PaletteBase#addEntries()
	 */
	protected void addEntries() {
		// Entries are added in this order, foreign key first. Subclasses can replace that entry by
		// overriding createForeignKeyEntry.
		entries.add(createForeignKeyEntry());
		entries.add(createFirstBaseEntry());
		entries.add(createSecondBaseEntry());
		entries.add(createThirdBaseEntry());
	}

	/**
	 * Create a foreign key entry.
	 * 
	 * @return PaletteEntryBase
	 */
	protected PaletteEntryBase createForeignKeyEntry() {
		return new ForeignKeyCreationEntry(this);
	}

}
