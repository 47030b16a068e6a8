/*
 * Checks direct-edit input for the project name label. The edit part's parser judges the string
 * against the resolved element, and ProjectNameValidationRunnable runs the check exclusively on
 * the editing domain.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectNameEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

public class ProjectNameCellEditValidator implements ICellEditorValidator {

	final ProjectNameEditPart editPart;

	public ProjectNameCellEditValidator(ProjectNameEditPart editPart) {
		this.editPart = editPart;
	}

	public String isValid(Object value) {
		// Anything other than a String is accepted without parsing.
		if (value instanceof String) {
			final EObject element = editPart.resolveElement();
			final IParser parser = editPart.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) editPart
						.getEditingDomain().runExclusive(
								new ProjectNameValidationRunnable(this, parser,
										element, value));
				// EDITABLE maps to null, which the cell editor reads as valid; other codes return
				// the parser's message.
				return valid.getCode() == IParserEditStatus.EDITABLE ? null
						: valid.getMessage();
			} catch (InterruptedException ex) {
				// An interruption prints the trace and falls through to null, so the value counts
				// as valid.
				ex.printStackTrace();
			}
		}
		return null;
	}
}
