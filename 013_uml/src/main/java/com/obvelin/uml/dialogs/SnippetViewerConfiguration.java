/*
 * Supplies the snippet editor's completion processor as the viewer's content assist processor, so
 * proposals come from the type set on that processor.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.debug.ui.display.DisplayViewerConfiguration;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

/*
 * Viewer configuration that supplies the snippet editor's completion processor.
 */
class SnippetViewerConfiguration extends DisplayViewerConfiguration {
	final CodeSnippetEditor owner;
	SnippetViewerConfiguration(CodeSnippetEditor owner) {
		this.owner = owner;
	}
	/**
	 * Asks the owner each time, which creates the processor on first use.
	 */
	public IContentAssistProcessor getContentAssistantProcessor() {
		return owner.getCompletionProcessor();
	}
}
