/*
 * Generates a diagram without asking the user: fresh options get the model type, the element's
 * settings from OptionsPopulator and diagram type 1, and are never null, so the inherited generate
 * always goes ahead.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public class ClassDiagramGenerator extends DiagramGenerator {

	public ClassDiagramGenerator(ENamedElement element, IProject project2) {
		super(element, project2);
	}

	@Override
	public ClassDiagramOptions createOptions(ENamedElement classElement) {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		options.setModelType("eEmf");
		OptionsPopulator.populate(options, classElement);
		options.setDiagramType(1);
		return options;
	}
}
