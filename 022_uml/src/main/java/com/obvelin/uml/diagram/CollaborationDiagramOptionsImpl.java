/*
 * EMF options object for collaboration diagrams whose own code only names its static class, the
 * OptionsPackage literal that EMF uses for reflective feature lookup.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * CollaborationDiagramOptionsImpl
 */
public class CollaborationDiagramOptionsImpl extends AbstractOptionsImpl implements CollaborationDiagramOptions {

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.COLLABORATION_DIAGRAM_OPTIONS;
	}
}
