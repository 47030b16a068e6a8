/*
 * Generator variant that holds an action group reference. Its createOptions skips both the dialog
 * and OptionsPopulator and returns fresh options with only the model type set. generate therefore
 * never stops early, and no diagram type is set here.
 */
package com.obvelin.uml.obf;

import com.obvelin.eemf.EMFMainActionGroup$1;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;

public final class EmfDiagramGenerator extends DiagramGenerator {

	public final EMFMainActionGroup$1 actionGroup;

	public EmfDiagramGenerator(EMFMainActionGroup$1 actiongroup, ENamedElement element, IProject project2) {
		super(element, project2);
		
		actionGroup = actiongroup;

	}

	@Override
	public ClassDiagramOptions createOptions(ENamedElement element) {
		ClassDiagramOptions classdiagramoptions = DiagramOptionsFactory.newClassOptions();
		classdiagramoptions.setModelType("eEmf");
		return classdiagramoptions;
	}
}
