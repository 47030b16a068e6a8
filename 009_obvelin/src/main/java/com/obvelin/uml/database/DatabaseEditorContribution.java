package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractEditorContext;
import com.obvelin.uml.diagram.NullDiagramEditFactory;

/**
 * The database diagram context, registered under ("db", "j") by the database plug-in when a
 * diagram is first saved. Its edit models are made by the database edit parts, not from model
 * elements.
 */
public class DatabaseEditorContribution extends AbstractEditorContext {

	public DatabaseEditorContribution() {
		model = new NullDiagramEditFactory(this);
	}

	public String getName() {
		return "j"; //$NON-NLS-1$
	}

	@Override
	public String getVersion() {
		return "db"; //$NON-NLS-1$
	}
}
