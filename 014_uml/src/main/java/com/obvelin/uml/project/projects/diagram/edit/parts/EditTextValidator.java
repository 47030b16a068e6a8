/*
 * Checks text typed into the cell editor of a DependencyVersionRequirementEditPart. The parser
 * check runs inside the editing domain's runExclusive through ValidateEditStringRunnable2, and the
 * returned status is turned into a cell-editor message.
 */
package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.ValidateEditStringRunnable2;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

public final class EditTextValidator implements ICellEditorValidator {
	public final DependencyVersionRequirementEditPart editPart;

	public EditTextValidator(final DependencyVersionRequirementEditPart editpart) {
		editPart = editpart;
	}

	/**
	 * Non-String values and interrupted validations return null, which the cell editor treats as
	 * valid.
	 */
	@Override
	public String isValid(final Object value) {
		if (value instanceof String) {
			final EObject element = editPart.getSemanticElement();
			final IParser parser = editPart.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) editPart.getEditingDomain().runExclusive(
						new ValidateEditStringRunnable2(this, parser, element, value));
				// An EDITABLE code means the string is accepted; null tells the cell editor the value is
				// valid.
				return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid.getMessage();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		return null;
	}
}
