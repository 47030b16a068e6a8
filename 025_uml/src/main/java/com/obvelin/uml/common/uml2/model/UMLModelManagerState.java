/*
 * EMF enumeration of the modes a model manager can be in. Each literal pairs one int code with a
 * display name. The private constructor makes these five literals the only instances, so they can
 * be compared by identity or switched on through their int values.
 */
package com.obvelin.uml.common.uml2.model;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class UMLModelManagerState extends AbstractEnumerator {
	public static final int RUNTIME = 0;
	public static final int REFACTORING = 1;
	public static final int DIAGRAM_LOADING = 2;
	public static final int MODEL_EXPORTING = 3;
	public static final int MODEL_REVERSE = 4;

	public static final UMLModelManagerState RUNTIME_LITERAL = new UMLModelManagerState(
			RUNTIME, "Runtime"); //$NON-NLS-1$
	public static final UMLModelManagerState REFACTORING_LITERAL = new UMLModelManagerState(
			REFACTORING, "Refactoring"); //$NON-NLS-1$
	public static final UMLModelManagerState DIAGRAM_LOADING_LITERAL = new UMLModelManagerState(
			DIAGRAM_LOADING, "Diagram loading"); //$NON-NLS-1$
	public static final UMLModelManagerState MODEL_EXPORTING_LITERAL = new UMLModelManagerState(
			MODEL_EXPORTING, "Model export"); //$NON-NLS-1$
	public static final UMLModelManagerState MODEL_REVERSE_LITERAL = new UMLModelManagerState(
			MODEL_REVERSE, "Model reverse"); //$NON-NLS-1$

	private UMLModelManagerState(int value, String name) {
		super(value, name);
	}
}
