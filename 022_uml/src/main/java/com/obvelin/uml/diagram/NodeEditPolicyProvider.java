package com.obvelin.uml.diagram;

public class NodeEditPolicyProvider extends AbstractEditorContext {

	public NodeEditPolicyProvider() {
		// Uses a NullEditModelFactory bound to this context.
		model = new NullEditModelFactory(this);
	}
	
	public String getName() {
		return "b"; //$NON-NLS-1$
	}
	
	
}
