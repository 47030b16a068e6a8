package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * @generated
 */
public final class ExtendLabelTextValidator implements ICellEditorValidator {

	/**
	 * @generated
	 */
	private final ExtendLabelEditPart editPart;

	/**
	 * @generated
	 */
	public ExtendLabelTextValidator(ExtendLabelEditPart editPart) {
		this.editPart = editPart;
	}

	/**
	 * @generated
	 */
	public String isValid(final Object value) {
		if (value instanceof String) {
			final EObject element = editPart.resolveDisplayElement();
			final IParser parser = editPart.getParser();
			try {
				IParserEditStatus valid = (IParserEditStatus) editPart.getEditingDomain()
						.runExclusive(new ValidateEditStringRunnable(this, parser, element, value));
				return valid.getCode() == ParserEditStatus.EDITABLE ? null
						: valid.getMessage();
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		return null;
	}

}
