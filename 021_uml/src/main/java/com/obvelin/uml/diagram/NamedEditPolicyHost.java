/*
 * Diagram module whose diagram model is a NullModelFactory bound to this module.
 */
package com.obvelin.uml.diagram;

public class NamedEditPolicyHost extends AbstractDiagramModule {

	public NamedEditPolicyHost() {
		diagramModel = new NullModelFactory(this);
	}

	public String getName() {
		return "b"; //$NON-NLS-1$
	}

}
