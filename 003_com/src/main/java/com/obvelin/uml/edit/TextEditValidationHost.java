/*
 * Checks text typed into a label's cell editor by running the part's parser on the new value under
 * exclusive access to the editing domain, then turns the returned status into an error message.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

final public class TextEditValidationHost implements
		ICellEditorValidator {

	final public TextAwareLabelEditPart2 editPart;

	public TextEditValidationHost(TextAwareLabelEditPart2 editPart) {
		this.editPart = editPart;
	}

	/**
	 * Non-String values and an interrupted wait both yield null, which the cell editor treats as
	 * valid.
	 */
	public String isValid(final Object value) {
		String result = null;
		if (value instanceof String) {
			final EObject element = editPart.getResolvedElement();
			final IParser parser = editPart.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) editPart
						.getEditingDomain().runExclusive(
								new ValidationRunnable(
										this, parser, element, value));
				// An EDITABLE code means valid. Any other code returns the parser's message as the
				// error.
				result = valid.getCode() == IParserEditStatus.EDITABLE ? null
						: valid.getMessage();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		return result;
	}
}
