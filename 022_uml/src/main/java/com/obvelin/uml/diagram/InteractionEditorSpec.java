package com.obvelin.uml.diagram;

/**
 * UML2 profile diagram context: its parts come from the profile edit part factory; its model
 * factory creates no edit models.
 */
public class InteractionEditorSpec extends AbstractDiagramSupport {

	public InteractionEditorSpec() {
		editor = new NullDiagramFactory(this);
	}

	public UmlEditPartFactory createContext() {
		return new ProfileEditPartFactory(this);
	}

	public String getName() {
		return "l"; //$NON-NLS-1$
	}
}
