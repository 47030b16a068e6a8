package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class DatabaseDiagramOptionsImpl extends AbstractOptionsImpl implements DatabaseDiagramOptions {
	/**
	 * Reports the database-diagram literal from OptionsPackage as its static EClass.
	 */
	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.DATABASE_DIAGRAM_OPTIONS;
	}
}
