package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Type selection part for controller edit models (013 ControllerEditor's twin on the boundary
 * part's base). It only supplies label texts, two message variants each.
 */
public class ControllerEditor extends ClassifierCreationDialog {

	public ControllerEditor(ControllerEditModel editModel, String nativeName,
			IProject project, EditContext context) {
		super(editModel, nativeName, project, context);
	}

	@Override
	public String getNameLabel(boolean isFirst) {
		return isFirst ? Messages.getMessage(1110) : Messages.getMessage(1117);
	}

	@Override
	public String getTypeLabel(boolean isFirst) {
		return isFirst ? Messages.getMessage(1109) : Messages.getMessage(1116);
	}

}
