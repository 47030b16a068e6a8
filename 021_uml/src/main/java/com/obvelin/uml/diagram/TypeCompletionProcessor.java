/*
 * Content-assist processor that asks JDT to complete the document text in the context of a given
 * IType. Template proposals are placed ahead of the Java ones before the combined list is
 * processed. The type and insertion offset must be set through the setters first; with no type, no
 * proposals are produced.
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

public class TypeCompletionProcessor extends AbstractCompletionProcessor {

	private IType type;

	private int offset;

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {
		// Without a type, an empty array is returned rather than null.
		if (type == null) {
			return new ICompletionProposal[0];
		}
		IJavaProject javaProject = type.getJavaProject();
		try {
			configure(javaProject, (ITextSelection)viewer
					.getSelectionProvider().getSelection());
			String contents = viewer.getDocument().get();

			// The text is completed as if inserted at offset within the type, with completion at
			// documentOffset. No local variables are declared and the context is non-static.
			type.codeComplete(contents.toCharArray(), offset, documentOffset,
					new char[0][], new char[0][], new int[0],
					false, getCollector());
			IJavaCompletionProposal[] javaProposals = getCollector()
					.getJavaCompletionProposals();
			TemplateEngine engine = getTemplateEngine();
			if (engine != null) {
				engine.reset();
				engine.complete(viewer, documentOffset, null);
				TemplateProposal[] templateProposals = engine.getResults();

				// Template proposals come first, then the Java ones. For example, 2 templates and
				// 5 Java proposals fill indexes 0–1 and 2–6.
				IJavaCompletionProposal[] allProposals = new IJavaCompletionProposal[javaProposals.length
						+ templateProposals.length];
				System.arraycopy(templateProposals, 0, allProposals, 0,
						templateProposals.length);
				System.arraycopy(javaProposals, 0, allProposals,
						templateProposals.length, javaProposals.length);
				javaProposals = allProposals;
			}
			return (ICompletionProposal[]) processProposals(javaProposals);
		}
		catch (JavaModelException e) {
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

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
