/*
 * Boundary-specific variant of the classifier creation dialog. Its two constructors pass straight
 * to the superclass, one with a name string and one with an existing Classifier target, and the
 * two overrides only choose the message IDs for the labels.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Provide create new boundary.
 */
public class BoundaryClassifierItem extends ClassifierCreationDialog {

	public BoundaryClassifierItem(BoundaryEditModel editModel,
			String nativeName, IProject project, EditContext context) {
		super(editModel, nativeName, project, context);
	}
	public BoundaryClassifierItem(BoundaryEditModel editModel, Classifier target, IProject project,
			EditContext context) {
		super(editModel, target, project, context);
	}
	@Override
	public String getNameLabel(boolean isFirst) {
		// For example, isFirst true yields message 1108 here and 1107 from getTypeLabel, while
		// false yields 1119 and 1118.
		return isFirst ? Messages.getMessage(1108) : Messages.getMessage(1119);
	}

	@Override
	public String getTypeLabel(boolean isFirst) {
		return isFirst ? Messages.getMessage(1107) : Messages.getMessage(1118);
	}
	
}
