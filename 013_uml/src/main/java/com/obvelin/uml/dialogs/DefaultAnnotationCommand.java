/*
 * Subclass of AnnotationCommand that adds no behaviour and just passes the model on.
 */
package com.obvelin.uml.dialogs;

public class DefaultAnnotationCommand extends AnnotationCommand {
	public DefaultAnnotationCommand(SourceEditModel model) {
		super(model);
	}
}
