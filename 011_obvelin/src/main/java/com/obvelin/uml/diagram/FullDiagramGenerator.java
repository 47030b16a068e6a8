/*
 * Generator variant with fixed options: description "eEmf", the element selected through
 * DiagramOptionsSelector, and level 4. This is the highest level set among the variants here.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramOptionsSelector;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public class FullDiagramGenerator extends DiagramGenerator {

	public FullDiagramGenerator(ENamedElement element, IProject proj) {
		super(element, proj);
	}
	
	protected ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		options.setDescription("eEmf");
		DiagramOptionsSelector.selectElement(options, element);
		options.setLevel(4);
		return options;
	}

}
