/*
 * Checks text typed into a label's cell editor by asking the owning edit part's parser, inside
 * runExclusive on its editing domain, whether the string is editable. It returns null to accept
 * the text, or the parser status message as the error.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

public final class ParserEditValidator implements ICellEditorValidator {
	public final TextLabelEditPart owner;

	public ParserEditValidator(TextLabelEditPart textLabelEditPart) {
		this.owner = textLabelEditPart;
	}

	public String isValid(Object value) {
		if (value instanceof String) {
			final EObject element = this.owner.getResolvedElement();
			final IParser parser = this.owner.getParser();
			try {
				final IParserEditStatus valid = (IParserEditStatus) owner
						.getEditingDomain().runExclusive(
								new ValidateEditStringRunnable(this, parser,
										element, value));
				return valid.getCode() == IParserEditStatus.EDITABLE ? null
						: valid.getMessage();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Non-string values and an interrupted exclusive run both reach this line and count as
		// valid.
		return null;
	}
}
