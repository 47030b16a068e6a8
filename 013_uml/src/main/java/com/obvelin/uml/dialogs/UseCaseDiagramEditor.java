/*
 * Editor for a use case diagram that adds nothing to DiagramBaseEditor; its constructors build it
 * from a base name or from an existing UML Model and pass the project and edit context through
 * unchanged.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Model;

public class UseCaseDiagramEditor extends DiagramBaseEditor implements UseCasePackageHandler {

	/**
	 * 
	 * @param editModel
	 * @param baseName
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseDiagramEditor(UseCaseDiagramEditModel editModel, String baseName,
			IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	/**
	 * 
	 * @param editModel
	 * @param umlModel
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseDiagramEditor(UseCaseDiagramEditModel editModel, Model umlModel,
			IProject javaProject, EditContext modeType) {
		super(editModel, umlModel, javaProject, modeType);
	}


}
