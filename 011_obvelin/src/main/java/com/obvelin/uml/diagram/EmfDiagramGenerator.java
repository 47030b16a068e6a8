/*
 * Generator variant whose options are fresh class options with the description "eEmf". Unlike the
 * other variants, it neither selects the element nor sets a level, and it keeps a reference to the
 * action that created it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

class EmfDiagramGenerator extends DiagramGenerator {

	EmfDiagramAction owner;

	EmfDiagramGenerator(EmfDiagramAction owner, ENamedElement element, IProject proj) {
		super(element, proj);
		this.owner = owner;
	}

	protected ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		options.setDescription("eEmf");
		return options;
	}

}
