/*
 * Content-assist processor that completes the text in a viewer in the context of a set IType. The
 * type's codeComplete fills the inherited collector. Template proposals from the inherited
 * template engine are placed ahead of the Java proposals, and the combined array is sorted.
 * setType must be called first; without a type no proposals are returned.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateEngine;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

public class JavaCompletionComputer extends AbstractCompletionProcessor {
	private IType type;
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer,
			int documentOffset) {
		// Without a type the result is an empty array, not null.
		if (type == null) {
			return new ICompletionProposal[0];
		}
		IJavaProject javaProject = type.getJavaProject();
		try {
			configure(javaProject, (ITextSelection) viewer
					.getSelectionProvider().getSelection());
			// Passes the whole document as the snippet, -1 as the insertion position, the caret
			// offset as the completion position, no local variables and a non-static context.
			type.codeComplete(viewer.getDocument().get().toCharArray(), -1,
					documentOffset, new char[0][], new char[0][], new int[0],
					false, getCollector());
			IJavaCompletionProposal[] jProposals = getCollector()
					.getJavaCompletionProposals();
			TemplateEngine templateEngine = getTemplateEngine();
			if (templateEngine != null) {
				templateEngine.reset();
				templateEngine.complete(viewer, documentOffset, null);
				TemplateProposal[] templateProposals = templateEngine
						.getResults();
				// Templates come first: with 2 templates and 5 Java proposals, slots 0 to 1 hold
				// templates and 2 to 6 the Java ones.
				IJavaCompletionProposal[] tempArray = new IJavaCompletionProposal[jProposals.length
						+ templateProposals.length];
				System.arraycopy(templateProposals, 0, tempArray, 0,
						templateProposals.length);
				System.arraycopy(jProposals, 0, tempArray,
						templateProposals.length, jProposals.length);
				jProposals = tempArray;
			}
			return (ICompletionProposal[]) sortProposals(jProposals);
		} catch (JavaModelException e) {
			// On a Java model failure the status message is recorded as the error and null is
			// returned instead of an array.
			setErrorMessage(e.getStatus().getMessage());
		}
		return null;
	}
	public IType getType() {
		return type;
	}
	public void setType(IType type) {
		this.type = type;
	}
}
