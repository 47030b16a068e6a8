/*
 * Editor context named "f" whose model is an EmptyEditModelFactory bound to this context.
 */
package com.obvelin.uml.diagram;

public class FlowEditPart extends AbstractEditorContext {

	public FlowEditPart() {
		model = new EmptyEditModelFactory(this);
	}

	public String getName() {
		return "f"; //$NON-NLS-1$
	}
}
