/*
 * EMF options object for component diagrams. Its behaviour comes from AbstractOptionsImpl, and
 * eStaticClass ties it to the OptionsPackage component diagram options EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ComponentDiagramOptionsImpl extends AbstractOptionsImpl implements ComponentDiagramOptions {

	public ComponentDiagramOptionsImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.COMPONENT_DIAGRAM_OPTIONS_ECLASS;
	}

}
