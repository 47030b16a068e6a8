/*
 * EMF edit model for component diagrams that reports the diagram kind "h" and asks the options
 * factory for DiagramOptions on every getOptions2 call, keeping no options of its own. It names
 * the component diagram literal as its EClass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

public class ComponentDiagramEditModelImpl extends DiagramEditModelBase 
		implements ComponentDiagramEditModel  {
	public String getDiagramKind() {
		return "h"; //$NON-NLS-1$
	}

	public DiagramOptions getOptions2() {
		return OptionsFactory.eINSTANCE.createDiagramOptions();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_DIAGRAM_EDIT_MODEL;
	}
}
