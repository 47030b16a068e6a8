/*
 * Computes content assist proposals for a snippet as if it were placed inside a given Java type.
 * Java proposals come from the type's own code completion, which fills the inherited collector.
 * When a template engine is available, template proposals are put ahead of the Java ones in the
 * result. setType and setOffset must be called first; without a type no proposals are produced.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateEngine;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * Completion processor that completes code in the context of a type.
 */
public class JavaCompletionProcessor extends AbstractCompletionProcessor {

	/**
	 * Type whose context the snippet is completed in; null disables completion.
	 */
	private IType type;

	/**
	 * Absolute position in the type's source where the snippet is treated as inserted.
	 */
	private int offset;

	/*
	 * (non-Javadoc) Method declared on
	 * org.eclipse.jface.text.contentassist.IContentAssistProcessor
	 */
	public ICompletionProposal[] computeCompletionProposals(
			ITextViewer viewer, int documentOffset) {

		if (type == null) {
			return new ICompletionProposal[0];
		}
		IJavaProject javaProject = type.getJavaProject();
		try {
			prepare(javaProject, (ITextSelection) viewer.getSelectionProvider()
					.getSelection());

			// The whole document text is completed as a snippet inserted at offset. The user's
			// caret is documentOffset, and no local variables are declared.
			type.codeComplete(viewer.getDocument().get().toCharArray(),
					offset, documentOffset, new char[0][],
					new char[0][], new int[0],
					false, getCollector());

			IJavaCompletionProposal[] results = getCollector()
					.getJavaCompletionProposals();

			TemplateEngine engine = getTemplateEngine();
			if (engine != null) {
				engine.reset();
				engine.complete(viewer, documentOffset, null);

				TemplateProposal[] templateResults = engine.getResults();

				// Templates fill the front of the combined array and Java proposals follow. For
				// example, 2 templates and 5 Java proposals give 7 entries, with Java proposals at
				// indexes 2 to 6.
				IJavaCompletionProposal[] total = new IJavaCompletionProposal[results.length
						+ templateResults.length];

				System.arraycopy(templateResults, 0, total, 0,
						templateResults.length);
				System.arraycopy(results, 0, total, templateResults.length,
						results.length);
				results = total;
			}

			return toCompletionProposals(results);

		} catch (JavaModelException e) {
			reportError(e.getStatus().getMessage());
			return null;
		}

	}

	public IType getType() {
		return this.type;
	}

	public void setType(IType type) {
		this.type = type;
	}

	public int getOffset() {
		return this.offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
