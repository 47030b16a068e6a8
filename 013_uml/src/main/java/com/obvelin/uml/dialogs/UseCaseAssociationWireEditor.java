/*
 * Wire editor for an association in a use case diagram; it can be built from a base name or from
 * an existing Association, and it accepts every connection without opening a dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseAssociationEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Association;

public class UseCaseAssociationWireEditor extends WireEditorBase implements UseCaseAssociationHandler {


	/**
	 * UseCaseAssociationWireEditor constructor.
	 * @param editModel
	 * @param baseName
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseAssociationWireEditor(UseCaseAssociationEditModel editModel, String baseName,
			IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	/**
	 * UseCaseAssociationWireEditor constructor.
	 * @param editModel
	 * @param element
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseAssociationWireEditor(UseCaseAssociationEditModel editModel, Association element,
			IProject javaProject, EditContext modeType) {
		super(editModel, element, javaProject, modeType);
	}

	@Override
	public boolean isApplicable(GraphicalEditModel clientModel) {
		// No check is made on the client model, so any client model, null included, is reported as
		// applicable.
		return true;
	}

}
