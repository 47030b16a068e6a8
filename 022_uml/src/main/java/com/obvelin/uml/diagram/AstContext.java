package com.obvelin.uml.diagram;

import java.util.Map;

import org.eclipse.emf.codegen.merge.java.JMerger;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Merges a source compilation unit into a target one by the rules of a MergeTemplate. Set the
 * template first: the contents are parsed with its facade.
 */
public class AstContext extends JMerger {

	public void setTemplate(MergeTemplate template) {
		controlModel = template;
	}

	public void setSourceContent(String content) {
		setSourceCompilationUnit(createCompilationUnitForContents(content));
	}

	public void setTargetContent(String content) {
		setTargetCompilationUnit(createCompilationUnitForContents(content));
	}

	/**
	 * Returns the edit that turns the document, holding the target content, into the merged
	 * target. The options are not used.
	 */
	public TextEdit createTextEdit(IDocument document, Map options) {
		return new ReplaceEdit(0, document.getLength(), getTargetCompilationUnitContents());
	}
}
