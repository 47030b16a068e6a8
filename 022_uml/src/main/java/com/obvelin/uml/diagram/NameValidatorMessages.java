/*
 * Cell-editor validator contract with shared messages for empty, invalid and duplicate names,
 * taken from ClassDiagramMessages.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ICellEditorValidator;

public interface NameValidatorMessages extends ICellEditorValidator {

	/**
	 * JFace validators return null for a valid value, so this null stands for an accepted name.
	 */
	public final static String NAME_NULL = null;

	public final static String NAME_EMPTY = ClassDiagramMessages.INameValidator_NAME_EMPTY;

	public final static String NAME_INVALIDATED = ClassDiagramMessages.INameValidator_NAME_INVALIDATED;

	public final static String NAME_EXISTED = ClassDiagramMessages.INameValidator_NAME_EXISTED;

}
