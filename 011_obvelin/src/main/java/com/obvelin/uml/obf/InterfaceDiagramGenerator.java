/*
 * Like the class generator, fills the options from the element through OptionsPopulator without a
 * dialog, but sets diagram type 2; since createOptions never returns null, the inherited generate
 * always writes the file and opens it.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public class InterfaceDiagramGenerator extends DiagramGenerator {

	public InterfaceDiagramGenerator(ENamedElement element, IProject project2) {
		super(element, project2);
	}

	@Override
	public ClassDiagramOptions createOptions(ENamedElement interfaceElement) {
		ClassDiagramOptions classdiagramoptions = DiagramOptionsFactory.newClassOptions();
		classdiagramoptions.setModelType("eEmf");
		OptionsPopulator.populate(classdiagramoptions, interfaceElement);
		classdiagramoptions.setDiagramType(2);
		return classdiagramoptions;
	}
}
