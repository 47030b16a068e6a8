/*
 * Gives AbstractEditModel a fixed diagram name, component-diagram default options and the
 * COMPONENT_DIAGRAM_EDIT_MODEL literal as its static EMF class.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class ComponentDiagramEditModelImpl extends AbstractEditModel implements
		ComponentDiagramEditModel {

	public String getDiagramName() {
		return "h";
	}

	/**
	 * Each call asks the options factory for a new options object instead of sharing one.
	 */
	public DiagramOptions getDefaultOptions() {
		return OptionsFactory.eINSTANCE.createComponentDiagramOptions();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_DIAGRAM_EDIT_MODEL;
	}

}
