package com.obvelin.uml.activity;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Checks direct-edit text by asking the owner's parser, inside a runExclusive block on the owner's
 * editing domain.
 */
public final class EditTextValidator implements ICellEditorValidator {

	public final TextAwareLabelEditPart owner;

	public EditTextValidator(TextAwareLabelEditPart editPart) {
		owner = editPart;
	}

	public String isValid(final Object value) {
		if (value instanceof String) {
			final EObject element = owner.getSemanticOrViewElement();
			final IParser parser = owner.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) owner.getEditingDomain().runExclusive(new ParseEditRunnable(this, parser, element, value));
				// An EDITABLE code means valid, and null tells the cell editor to accept. Otherwise
				// the parser's message is shown. Non-string values and interrupted checks are
				// accepted.
				return valid.getCode() == IParserEditStatus.EDITABLE ? null : valid.getMessage();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		return null;
	}
}
