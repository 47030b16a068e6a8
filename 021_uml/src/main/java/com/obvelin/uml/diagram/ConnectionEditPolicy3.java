/*
 * Connection edit policy whose router factory returns a new DiagramConnectionRouter on each call.
 */
package com.obvelin.uml.diagram;

public class ConnectionEditPolicy3 extends ConnectionEditPolicyBase {

	public DiagramConnectionRouter createRouter() {
		return new DiagramConnectionRouter();
	}

}
