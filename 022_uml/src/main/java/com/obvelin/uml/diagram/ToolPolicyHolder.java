/*
 * Installs a CollaborationInstanceFactory bound to itself as its editor and reports its name as
 * "e".
 */
package com.obvelin.uml.diagram;

public class ToolPolicyHolder extends AbstractDiagramSupport {
	
	public ToolPolicyHolder() {
		super();
		editor = new CollaborationInstanceFactory(this);
	}

	/**
	 * Method getKind.
	 * @return String
	 */
	public String getName() {
		return "e";
	}

}
