/*
 * Shared state for content assist: a template engine built once per processor, a proposal
 * collector rebuilt by each prepare call, and an error message. getCollector returns null until
 * prepare has run once, and getErrorMessage combines the stored message with the collector's.
 */
package com.obvelin.uml.diagram;

import java.util.Arrays;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.internal.corext.template.java.JavaContextType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.template.contentassist.TemplateEngine;
import org.eclipse.jdt.ui.text.java.CompletionProposalCollector;
import org.eclipse.jdt.ui.text.java.CompletionProposalComparator;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * Base of the code completion processors of the snippet editors: it collects the Java proposals
 * of a project, offers the Java templates and keeps the last error message.
 */
public abstract class CompletionProcessorBase implements IContentAssistProcessor {

	private CompletionProposalCollector collector;

	private TemplateEngine templateEngine;

	private String errorMessage;

	public CompletionProcessorBase() {
		TemplateContextType contextType = JavaPlugin.getDefault().getTemplateContextRegistry()
				.getContextType(JavaContextType.NAME);
		// If no Java template context type is registered, the engine stays null, so callers of
		// getTemplateEngine have to handle null.
		if (contextType != null) {
			templateEngine = new TemplateEngine(contextType);
		}
	}

	/**
	 * Sets up a new proposal collector for the project; a selected text is replaced by the
	 * proposal.
	 */
	protected void prepare(IJavaProject project, ITextSelection selection) {
		// Clearing the message first keeps an error from an earlier run from hiding the new
		// collector's message.
		errorMessage = null;
		collector = new CompletionProposalCollector(project);
		// With an empty selection the collector keeps its default replacement length; with, say, 5
		// selected characters, those 5 are replaced by the proposal.
		if (selection.getLength() != 0) {
			collector.setReplacementLength(selection.getLength());
		}
	}

	protected CompletionProposalCollector getCollector() {
		return collector;
	}

	protected TemplateEngine getTemplateEngine() {
		return templateEngine;
	}

	/**
	 * Sorts the proposals by relevance.
	 */
	protected IJavaCompletionProposal[] toCompletionProposals(IJavaCompletionProposal[] proposals) {
		// The array is sorted in place, and the same array is returned.
		Arrays.sort(proposals, new CompletionProposalComparator());
		return proposals;
	}

	protected void setErrorMessage(String message) {
		errorMessage = message;
	}

	public String getErrorMessage() {
		if (errorMessage != null) {
			// A message set through setErrorMessage wins over the collector's; before any prepare
			// call the result is null.
			return errorMessage;
		}
		return collector != null ? collector.getErrorMessage() : null;
	}

	/**
	 * Returning null here and in the methods below offers no context information and no
	 * auto-activation characters.
	 */
	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return null;
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
