/*
 * Content-assist processor that completes the text in a viewer against a stored Java type. The
 * viewer's whole document is passed as a snippet to the type's codeComplete, and the collector's
 * proposals are merged with template proposals when a template engine exists. The result is then
 * sorted. setType and setOffset must be called before completion is useful.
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

public class TypeCompletionProcessor extends CompletionProcessorBase
{
	private IType type;
	private int offset;

	@Override
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset)
	{
		// Without a type there is nothing to complete against, so an empty array is returned
		// rather than null.
		if (type == null)
			{ return new ICompletionProposal[0]; }
		IJavaProject _project = type.getJavaProject();
		try
		{
			prepareContext(_project, (ITextSelection) viewer.getSelectionProvider().getSelection());
			// The field offset is the insertion position in the type's source, and the parameter
			// offset is the completion position within the snippet. No local variables are
			// supplied, and the context is non-static.
			type.codeComplete(viewer.getDocument().get().toCharArray(), this.offset, offset, new char[0][0], new char[0][0], new int[0], false, getCollector());

			IJavaCompletionProposal[] proposals = getCollector().getJavaCompletionProposals();

			TemplateEngine engine = getTemplateEngine();
			if (engine != null)
			{
				engine.reset();
				engine.complete(viewer, offset, null);
				TemplateProposal[] templateProposals = engine.getResults();
				IJavaCompletionProposal[] newProposals = new IJavaCompletionProposal[proposals.length + templateProposals.length];
				// Templates come first in the merged array, followed by the Java proposals, before
				// sorting.
				System.arraycopy(templateProposals, 0, newProposals, 0, templateProposals.length);
				System.arraycopy(proposals, 0, newProposals, templateProposals.length, proposals.length);
				proposals = newProposals;
			}
			return (ICompletionProposal[]) (Object) sortProposals(proposals);
		}
		catch (JavaModelException e)
		{
			setErrorMessage(e.getStatus().getMessage());
			// On a Java model error, the status message is set as the error message and null, not
			// an empty array, is returned.
			return null;
		}
	}

	public IType getType()
	{
		return type;
	}

	public void setType(IType type)
	{
		this.type = type;
	}

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

}
