/*
 * Diagram support whose constructor binds a DefaultSchemaFactory to itself as editor, and whose
 * name is the fixed string "d".
 */
package com.obvelin.uml.diagram;

public class KeyedEditPolicyHolder extends AbstractDiagramSupport {

	public KeyedEditPolicyHolder() {
		editor = new DefaultSchemaFactory(this);
	}

	public String getName() {
		return "d"; //$NON-NLS-1$
	}

}
