package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Database Diagram Options</b></em>'.
 */
public class DatabaseDiagramOptionsImpl extends AbstractOptionsImpl implements DatabaseDiagramOptions {
	@Override
	public EClass eStaticClass() {
		// Binds this object to the database diagram options class of the options package.
		return OptionsPackage.Literals.DATABASE_DIAGRAM_OPTIONS;
	}

} // DatabaseDiagramOptionsImpl
