package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.ecore.EClass;

public class UseCaseDiagramOptionsImpl extends AbstractOptionsImpl implements UseCaseDiagramOptions {

	/**
	 * Reports the USE_CASE_DIAGRAM_OPTIONS literal as this object's static EMF class.
	 */
	public EClass eStaticClass() {
		return OptionsPackage.Literals.USE_CASE_DIAGRAM_OPTIONS;
	}
}
