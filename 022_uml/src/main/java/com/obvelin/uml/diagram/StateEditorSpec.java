package com.obvelin.uml.diagram;

/**
 * Ecore collaboration diagram context; its factory creates no edit models.
 */
public class StateEditorSpec extends AbstractEditorContext {

	public StateEditorSpec() {
		model = new EditModelFactory3(this);
	}

	public String getName() {
		return "e"; //$NON-NLS-1$
	}
}
