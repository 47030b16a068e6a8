package com.obvelin.uml.diagram;

/**
 * UML2 deployment diagram context; its factory creates no edit models.
 */
public class MapEditorSpec extends AbstractDiagramSupport {

	public MapEditorSpec() {
		editor = new NullEditModelFactory(this);
	}

	public String getName() {
		return "i"; //$NON-NLS-1$
	}
}
