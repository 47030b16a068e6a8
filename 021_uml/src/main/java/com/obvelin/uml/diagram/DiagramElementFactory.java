/*
 * Builds a DiagramElement whose kind code is looked up from its shortcut key.
 */
package com.obvelin.uml.diagram;

public class DiagramElementFactory implements EditorExtension {

	public DiagramElement createElement(final String identifier, final String label, final String shortcut) {
		DiagramElementKind kind= DiagramElementKind.forKey(shortcut);
		return new DiagramElement(identifier, label, shortcut, kind.getCode());
	}
}
