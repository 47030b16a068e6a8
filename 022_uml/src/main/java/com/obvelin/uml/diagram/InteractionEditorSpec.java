package com.obvelin.uml.diagram;

/**
 * UML2 profile diagram context; its factory creates no edit models.
 */
public class InteractionEditorSpec extends AbstractDiagramSupport {

	public InteractionEditorSpec() {
		editor = new NullDiagramFactory(this);
	}

	public String getName() {
		return "l"; //$NON-NLS-1$
	}
}
