/*
 * Wire editor for a generalization between use case elements that can only be built from a base
 * name and accepts every connection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;

import org.eclipse.core.resources.IProject;

public class UseCaseGeneralizationWireEditor extends WireEditorBase implements UseCaseGeneralizationHandler {
	/**
	 * UseCaseGeneralizationWireEditor constructor.
	 * @param editModel
	 * @param baseName
	 * @param javaProject
	 * @param modeType
	 */
	public UseCaseGeneralizationWireEditor(UseCaseGeneralizationEditModel editModel, String baseName,
			IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	@Override
	public boolean isApplicable(GraphicalEditModel clientModel) {
		// Any client model, null included, is accepted without checking its kind.
		return true;
	}

}
