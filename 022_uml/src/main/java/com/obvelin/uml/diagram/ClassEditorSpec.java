package com.obvelin.uml.diagram;

/**
 * Ecore class diagram context: its edit models are made from EMF elements.
 */
public class ClassEditorSpec extends AbstractEditorContext {

	public ClassEditorSpec() {
		model = new EditModelCreatorImpl(this);
	}

	public String getName() {
		return "a"; //$NON-NLS-1$
	}
}
