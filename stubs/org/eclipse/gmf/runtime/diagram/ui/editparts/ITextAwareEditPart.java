/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * An edit part whose text is edited in place through a parser.
 */
public interface ITextAwareEditPart extends IGraphicalEditPart {

	String getEditText();

	void setLabelText(String text);

	IParser getParser();

	ParserOptions getParserOptions();

	ICellEditorValidator getEditTextValidator();

	IContentAssistProcessor getCompletionProcessor();
}
