/*
 * Operation that writes a type's Javadoc through the source editor and queues a completion task to
 * run after commit, doing nothing for read-only elements.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JavadocUpdateOperation extends CommandBase {

	public TypeElementModel element;

	public JavadocUpdateOperation(TypeElementModel u) {
		super (u.getType().getCompilationUnit());
		element = u;
	}

	@Override
	public void undo(IProgressMonitor monitor) {
		
	}
	
	@Override
	public void applyJavadoc(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) {
			return;
		}
		final IType type = element.getType();
		String prev = element.getJavadoc();
		// The annotation is stripped from the element's Javadoc only while the content is
		// generated and written; the finally block restores the previous value even if either step
		// throws.
		try {
			element.setJavadoc(JavadocUtil.stripAnnotationFromJavadoc(prev));
			String content = MemberCodeGenerator.getJavaDoc(element);
			sourceEditor.setJavadoc(type, content);
		} finally {
			element.setJavadoc(prev);
		}
		// The post-commit task is built after the restore, so it uses the original Javadoc and not
		// the stripped one.
		CompleteTask task = new CompleteTask(MemberCodeGenerator.getJavaDoc(element), type){
			public void run() {
				complete();
			}
		};
		sourceEditor.addPostCommitAction(task);

	}

	@Override
	public boolean shouldSkip() {
		return element.isReadOnly();
	}

}
