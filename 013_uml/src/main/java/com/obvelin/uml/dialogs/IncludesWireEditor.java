/*
 * Wire editor for include relations that calls the base applicability check and then accepts the
 * connection regardless of its answer.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Include;

public class IncludesWireEditor extends WireEditorBase implements IncludesHandler {

	/**
	 * IncludesWireEditor constructor.
	 * @param editModel
	 * @param baseName
	 * @param javaProject
	 * @param modeType
	 */
	public IncludesWireEditor(IncludesEditModel editModel, String baseName,
			IProject javaProject, EditContext modeType) {
		super(editModel, baseName, javaProject, modeType);
	}

	/**
	 * IncludesWireEditor constructor.
	 * @param editModel
	 * @param element
	 * @param javaProject
	 * @param modeType
	 */
	public IncludesWireEditor(IncludesEditModel editModel, Include element,
			IProject javaProject, EditContext modeType) {
		super(editModel, element, javaProject, modeType);
	}
	
	@Override
	public boolean isApplicable(GraphicalEditModel clientModel) {
		// The inherited check is called but its result is ignored, so this method returns true
		// whenever that call completes, for any client model, null included.
		super.isApplicable(clientModel);
		IncludesEditModel editModel = (IncludesEditModel) this.editModel;
		return true;
	}

}
