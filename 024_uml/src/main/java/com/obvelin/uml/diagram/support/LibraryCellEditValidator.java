/*
 * Validates direct-edit text for a library label. The edit part's parser judges the string against
 * the resolved element, and LibraryValidationRunnable runs that check exclusively on the editing
 * domain.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

public class LibraryCellEditValidator implements ICellEditorValidator {

	final LibraryEditPart editPart;

	public LibraryCellEditValidator(LibraryEditPart editPart) {
		this.editPart = editPart;
	}

	public String isValid(Object value) {
		// Values that are not strings skip parsing and are accepted.
		if (value instanceof String) {
			final EObject element = editPart.resolveElement();
			final IParser parser = editPart.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) editPart
						.getEditingDomain().runExclusive(
								new LibraryValidationRunnable(this, parser,
										element, value));
				// Null tells the cell editor the input is valid; any other status code returns the
				// parser's message.
				return valid.getCode() == IParserEditStatus.EDITABLE ? null
						: valid.getMessage();
			} catch (InterruptedException ex) {
				// After an interruption the stack trace is printed and the method falls through to
				// return null, so the value is accepted.
				ex.printStackTrace();
			}
		}
		return null;
	}
}
