/*
 * Supplies options without a dialog: fresh options get the model type, the element's settings from
 * OptionsPopulator and diagram type 4. They are never null, so the inherited generate always
 * writes and opens the diagram.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public class PackageDiagramGenerator extends DiagramGenerator {

	public PackageDiagramGenerator(ENamedElement element, IProject project2) {
		super(element, project2);
	}

	@Override
	public ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions classdiagramoptions = DiagramOptionsFactory.newClassOptions();
		classdiagramoptions.setModelType("eEmf");
		OptionsPopulator.populate(classdiagramoptions, element);
		classdiagramoptions.setDiagramType(4);
		return classdiagramoptions;
	}
}
