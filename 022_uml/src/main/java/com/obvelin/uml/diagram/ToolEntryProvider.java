/*
 * Diagram support that sets up its editor delegate and color provider, and creates
 * SequenceEditPartFactory contexts bound to itself.
 */
package com.obvelin.uml.diagram;

public class ToolEntryProvider extends AbstractDiagramSupport {
	public ToolEntryProvider() {
		editor = new DiagramEditorDelegate(this);
		factory = new InstanceColorProvider();
	}

	public String getName() {
		return "b";//$NON-NLS-1$
	}

	public UmlEditPartFactory createContext() {
		return new SequenceEditPartFactory(this);
	}
}
