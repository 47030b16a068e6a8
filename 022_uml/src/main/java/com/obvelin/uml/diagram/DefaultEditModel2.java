/*
 * An editor context whose model is a NullElementFactory bound to this context.
 */
package com.obvelin.uml.diagram;

public class DefaultEditModel2 extends AbstractEditorContext {

	public DefaultEditModel2() {
		model = new NullElementFactory(this);
	}

	public String getName() {
		return "i";
	}
}
