package com.obvelin.uml.diagram;

/**
 * Ecore state diagram context; its factory creates no edit models.
 */
public class SequenceEditorSpec extends AbstractEditorContext {

	public SequenceEditorSpec() {
		model = new NullDiagramFactory(this);
	}

	public String getName() {
		return "d"; //$NON-NLS-1$
	}
}
