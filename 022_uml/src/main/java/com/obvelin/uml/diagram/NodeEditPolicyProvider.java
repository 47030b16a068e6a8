package com.obvelin.uml.diagram;

public class NodeEditPolicyProvider extends AbstractEditorContext {

	public NodeEditPolicyProvider() {
		// Uses a NullModelFactory bound to this context.
		model = new NullModelFactory(this);
	}
	
	public String getName() {
		return "b"; //$NON-NLS-1$
	}
	
	
}
