/*
 * Updates a type's Javadoc from its model, within the type's compilation unit. writeJavadoc does
 * nothing for read-only models. Otherwise it first sets Javadoc generated from the model with
 * annotations stripped. It then queues a post-commit action that applies Javadoc generated from
 * the original text.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JavadocUpdateCommand extends AbstractElementModel {
	public DiagramPreference2 model;
	
	public JavadocUpdateCommand(DiagramPreference2 model) {
		super(model.getType().getCompilationUnit());
		this.model = model;
	}
	
	public void undoWithProgress(IProgressMonitor monitor) {
	}

	public void writeJavadoc(IProgressMonitor monitor) throws JavaModelException {
		if(shouldSkip()) {
			return;
		}
		IType type = model.getType();
		String oldJavadoc = model.getJavadoc();
		String strippedJavadoc = JavaDocUtil.stripAnnotationFromJavadoc(oldJavadoc);
		model.setJavadoc(strippedJavadoc);
		String newJavadoc = JavadocGenerator.generate(model);
		editor.setJavadoc(type, newJavadoc);
		// The original text must be back in the model before the second generate call, so that the
		// post-commit action gets the unstripped Javadoc.
		model.setJavadoc(oldJavadoc);
		editor.addPostCommitAction(new JavadocPostCommitAction(JavadocGenerator.generate(model), type) {
			public void run() {
				apply();
			}
		});
	}

	public boolean shouldSkip() {
		return model.isReadOnly();
	}

}
