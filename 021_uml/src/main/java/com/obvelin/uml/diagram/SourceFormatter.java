/*
 * Static helpers around the JDT formatter for generated Java source. They count how deeply a type
 * is nested, format a snippet of class body declarations, format a whole document including its
 * comments, and measure the indentation of a piece of text inside a member's source. formatCode
 * returns input it cannot format unchanged. formatJavaDocument closes its rewrite session and lets
 * exceptions propagate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.comment.CommentFormattingContext;
import org.eclipse.jdt.internal.ui.text.comment.CommentFormattingStrategy;
import org.eclipse.jdt.internal.ui.text.java.JavaFormattingStrategy;
import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentRewriteSession;
import org.eclipse.jface.text.DocumentRewriteSessionType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.jface.text.formatter.FormattingContextProperties;
import org.eclipse.jface.text.formatter.IFormattingContext;
import org.eclipse.jface.text.formatter.MultiPassContentFormatter;
import org.eclipse.text.edits.TextEdit;

public class SourceFormatter {

	/**
	 * Counts the chain of TYPE ancestors starting with the type itself, so a top-level type whose
	 * parent is a compilation unit returns 1 and a type nested once returns 2.
	 */
	public static int getTypeNestingDepth(IType type) {
		int level = 0;
		IJavaElement t = type;
		while (t.getElementType() == IJavaElement.TYPE) {
			t = t.getParent();
			level++;
		}
		return level;
	}

	public static String formatCode(String contents, int indentationLevel) {
		Map options = null; // use default settings
		CodeFormatter formatter = ToolFactory.createCodeFormatter(options);
		String lineSeparator = StringUtil.END_LINE;
		// The text is parsed as class body declarations, so it must hold fields, methods or member
		// types rather than a whole compilation unit; indentationLevel shifts every formatted
		// line.
		TextEdit edit = formatter.format(CodeFormatter.K_CLASS_BODY_DECLARATIONS, contents,
				0, contents.length(), indentationLevel, lineSeparator);	
 		IDocument doc= new Document(contents);
 		try {
			// JDT returns a null edit when the text can't be parsed that way; the resulting
			// NullPointerException is caught like any other failure and the input comes back
			// unchanged.
			edit.apply(doc, TextEdit.NONE);
			contents = doc.get();
		} catch (Exception e) {
			// keep the unformatted contents
		}
 		return contents;
	}

	public static String formatJavaDocument(String contents) {
		IDocument doc= new Document(contents);				
		// The Java partitioning must be installed before formatting so the formatter can tell
		// Javadoc and comment regions apart from code.
		JavaPlugin.getDefault().getJavaTextTools().setupJavaDocumentPartitioner(doc, IJavaPartitions.JAVA_PARTITIONING);		
		MultiPassContentFormatter formatter= null;
	    IFormattingContext context= null;
	    DocumentRewriteSession session= null;
	    try {
	    	formatter= new MultiPassContentFormatter(IJavaPartitions.JAVA_PARTITIONING, IDocument.DEFAULT_CONTENT_TYPE);
	    	context= new CommentFormattingContext();
	    	context.setProperty(FormattingContextProperties.CONTEXT_PREFERENCES, JavaCore.getOptions());
	    	context.setProperty(FormattingContextProperties.CONTEXT_DOCUMENT, Boolean.TRUE);
	    	// The Java strategy formats the code as master, and a separate comment strategy is
	    	// registered for each of the three comment partition types.
	    	formatter.setMasterStrategy(new JavaFormattingStrategy());
	    	formatter.setSlaveStrategy(new CommentFormattingStrategy(), IJavaPartitions.JAVA_DOC);
	    	formatter.setSlaveStrategy(new CommentFormattingStrategy(), IJavaPartitions.JAVA_SINGLE_LINE_COMMENT);
	    	formatter.setSlaveStrategy(new CommentFormattingStrategy(), IJavaPartitions.JAVA_MULTI_LINE_COMMENT);
	    	// A sequential rewrite session batches the formatter's many edits; the cast holds
	    	// because Document implements IDocumentExtension4.
	    	session = ((IDocumentExtension4) doc).startRewriteSession(DocumentRewriteSessionType.SEQUENTIAL);
	    	formatter.format(doc, context);
	    } finally {
	    	// Ends the session and disposes the context even when formatting throws.
	    	if (session != null)
	    		((IDocumentExtension4) doc).stopRewriteSession(session);
	    	if (context != null)
	    		context.dispose();
	    }
	    return doc.get();
	}

	/**
	 * Returns the level of indentation of the given code in terms of tabs.
	 */
	public static int getIndentLevel(String method, int offset, IJavaElement parentJavaElement) {

		// Only a member parent has source to measure; any other parent yields level 0.
		IMember memberDeclaration = null;
		if (parentJavaElement instanceof IMember) {
			memberDeclaration = (IMember) parentJavaElement;
		}
		
		if (memberDeclaration != null) {
			String src = JavaModelHelper.getSource(memberDeclaration);
			int idx = src.indexOf(method);
			// Text that is not found, or that starts the member source, counts as one level.
			if (idx == -1 || idx == 0) {
				return 1;
			}

			// skip to the next letter
			if (offset > 0) {
				// offset moves past the start of the match, then non-letters are skipped to reach
				// the next word; running off the end gives level 1.
				idx += offset;
				while (idx < src.length() && !Character.isLetter(src.charAt(idx))) {
					idx++;
				}
				if (idx >= src.length()) {
					return 1;
				}
			}

			// iterate backward until the first character that is not a tab or space
			int tabs = 0;
			int spaces = 0;
			boolean eatingWhite = true;
			int i = idx - 1;
			// Walks back from the character before idx over tabs and spaces and stops at the first
			// other character, such as the newline that ends the previous line.
			while (i > 0 && eatingWhite) {
				switch (src.charAt(i)) {
				case '\t':
					tabs++;
					break;
				case ' ':
					spaces++;
					break;
				default:
					eatingWhite = false;
				}
				i--;
			}

			int tabSize = JavaDocUtil.getTabSizeOption();
			// Tabs take precedence: if any tab is present, the tab count is the level. Otherwise
			// spaces are divided by the tab size, so 8 spaces at size 4 give 2, and 3 spaces give
			// 0, which is raised to 1 below.
			int tabLevel = tabs;
			if (tabLevel == 0) {
				tabLevel = spaces / tabSize;
			}
			if (tabLevel == 0 && spaces != 0) {
				tabLevel = 1;
			}

			return tabLevel;
		}
		return 0;

	}
	
}
