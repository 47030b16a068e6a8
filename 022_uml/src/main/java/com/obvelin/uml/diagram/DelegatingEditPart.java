package com.obvelin.uml.diagram;

/**
 * Ecore component diagram context; its factory creates no edit models.
 */
public class DelegatingEditPart extends AbstractEditorContext {

	public DelegatingEditPart() {
		model = new NullEditModelFactory2(this);
	}

	public String getName() {
		return "h"; //$NON-NLS-1$
	}
}
