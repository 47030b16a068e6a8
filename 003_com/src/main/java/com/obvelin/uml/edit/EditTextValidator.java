/*
 * Checks text typed into a label's direct editor by asking the edit part's parser whether the
 * value is editable, with the check run inside the edit part's editing domain. It returns null to
 * accept the value and the parser's message to reject it, as ICellEditorValidator expects.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

public final class EditTextValidator implements ICellEditorValidator {

	private final TextLabelEditPart2 editPart;

	public EditTextValidator(TextLabelEditPart2 editPart) {
		this.editPart = editPart;
	}

	public String isValid(Object value) {
		if (value instanceof String) {
			EObject element = editPart.getElementForParsing();
			IParser parser = editPart.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) editPart
						.getEditingDomain().runExclusive(
								new ParserEditStatusRunnable(
										this, parser, element, value));

				return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid
						.getMessage();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Reached for non-String values and after an interruption, so both cases are accepted.
		return null;
	}

}
