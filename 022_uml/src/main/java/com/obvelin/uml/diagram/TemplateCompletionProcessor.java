/*
 * Content-assist processor that completes code in the context of a configured JDT type and puts
 * template proposals ahead of Java proposals.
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

public class TemplateCompletionProcessor extends CompletionProcessorBase {

	private IType type;

	@Override
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {
		// With no type set there is nothing to complete against, so an empty array is returned.
		if (type == null) {
			return new ICompletionProposal[0];
		}
		IJavaProject project = type.getJavaProject();
		try {
			prepare(project, (ITextSelection) viewer.getSelectionProvider().getSelection());
			// The whole viewer text is completed at documentOffset with insertion position -1, no
			// local variables and isStatic false; the results gather in the inherited collector
			// prepared above.
			type.codeComplete(viewer.getDocument().get().toCharArray(), -1, documentOffset, new char[0][], new char[0][], new int[0], false,
					getCollector());
			IJavaCompletionProposal[] result = getCollector().getJavaCompletionProposals();
			TemplateEngine preprocessEngine = getTemplateEngine();
			if (preprocessEngine != null) {
				preprocessEngine.reset();
				preprocessEngine.complete(viewer, documentOffset, null);
				TemplateProposal[] templateResult = preprocessEngine.getResults();
				// Templates come first: for example, 2 template and 5 Java proposals give a
				// 7-element array with templates at indices 0–1 and Java proposals at 2–6.
				IJavaCompletionProposal[] copy = new IJavaCompletionProposal[result.length + templateResult.length];
				System.arraycopy(templateResult, 0, copy, 0, templateResult.length);
				System.arraycopy(result, 0, copy, templateResult.length, result.length);
				result = copy;
			}
			return (ICompletionProposal[]) toCompletionProposals(result);
		} catch (JavaModelException e) {
			// On a Java model error the status message is set and null is returned instead of an
			// array.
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
