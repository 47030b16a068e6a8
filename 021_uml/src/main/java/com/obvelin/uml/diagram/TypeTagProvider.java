/*
 * Root edit part that installs a CollaborationInstanceCreator and reports a fixed name.
 */
package com.obvelin.uml.diagram;

public class TypeTagProvider extends AbstractRootEditPart {
	public TypeTagProvider() {
		creator = new CollaborationInstanceCreator(this);
	}

	public String getName() {
		return "e";
	}
}
