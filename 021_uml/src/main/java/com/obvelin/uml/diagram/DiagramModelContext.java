/*
 * Root edit part that builds its handler and state in the constructor, hands itself to the edit
 * part factory it creates, and reports a fixed key.
 */
package com.obvelin.uml.diagram;

public class DiagramModelContext extends AbstractRootEditPart {

	public DiagramModelContext() {
		handler = new ContextHandler(this);
		state = new ContextState();
	}

	public DiagramEditPartFactory3 createEditor() {
		return new ContextEditPartFactory(this);
	}

	public String getKey() {
		return "b"; //$NON-NLS-1$
	}

}
