/*
 * Replaces a type's Javadoc with text generated from its edit model while annotation text is
 * stripped from the label. It then restores the label and queues a post-commit action carrying
 * Javadoc built from the full label.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

public class TypeJavadocCommand extends ModelCommand {
	protected TypeEditModel model;

	public TypeJavadocCommand(TypeEditModel model) {
		super(model.getType().getCompilationUnit());
		this.model = model;
	}

	@Override
	public void finish(IProgressMonitor monitor) {
	}

	@Override
	public void prepare(IProgressMonitor monitor) {
		if (isSkipped()) {
			return;
		}
		IType type = model.getType();
		String annotation = model.getLabel();
		model.setLabel(JavadocUtil.stripAnnotationFromJavadoc(annotation));
		String str = CodeGenerator2.javadocOf(model);
		unit.setJavadoc(type, str);
		model.setLabel(annotation);
		unit.addPostCommitAction(new TypeJavadocPostAction(this, CodeGenerator2.javadocOf(model), type));
	}

	@Override
	public boolean isSkipped() {
		return model.isDirty();
	}
}
