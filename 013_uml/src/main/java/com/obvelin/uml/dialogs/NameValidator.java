/*
 * Shared result values for name validators. VALID is null, meaning no error, and the other
 * constants are the error messages a validator returns from the isValid method inherited from
 * ICellEditorValidator.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Interface to validate names.
 */
public interface NameValidator extends ICellEditorValidator {

	public static final String VALID = null;
	public static final String EMPTY_NAME_MESSAGE = ClassDiagramMessages.INameValidator_NAME_EMPTY;
	public static final String INVALID_NAME_MESSAGE = ClassDiagramMessages.INameValidator_NAME_INVALIDATED;
	public static final String EXISTED_NAME_MESSAGE = ClassDiagramMessages.INameValidator_NAME_EXISTED;
}
