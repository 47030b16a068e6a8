/*
 * Diagram support named "f" whose editor is a ClassifierEditModelFactory bound to it.
 */
package com.obvelin.uml.diagram;

public class ComponentStructureEditorSpec extends AbstractDiagramSupport {
	public ComponentStructureEditorSpec() {
		editor = new ClassifierEditModelFactory(this);
	}

	public String getName() {
		return "f";
	}
}
