package com.obvelin.uml.diagram;

/**
 * Ecore use case diagram context; its factory creates no edit models.
 */
public class ActivityEditorSpec extends AbstractEditorContext {

	public ActivityEditorSpec() {
		model = new NullEditModelFactory(this);
	}

	public String getName() {
		return "c"; //$NON-NLS-1$
	}
}
