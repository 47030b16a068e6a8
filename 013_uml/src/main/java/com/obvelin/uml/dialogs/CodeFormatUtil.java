/*
 * Formatting and indentation helpers for Java source text. formatCode runs the JDT code formatter
 * on class-body text at a given indent. formatWithPreferences reformats a whole document, comments
 * included, using the workspace Java options. getNestingLevel and getIndentLevel measure how deep
 * a type or a member's text sits, and callers can pass those counts on as an indent level.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.Migration_34;
import com.obvelin.uml.common.utils.StringUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.java.JavaFormattingContext;
import org.eclipse.jdt.internal.ui.text.java.JavaFormattingStrategy;
import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentRewriteSession;
import org.eclipse.jface.text.DocumentRewriteSessionType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.jface.text.formatter.FormattingContextProperties;
import org.eclipse.jface.text.formatter.MultiPassContentFormatter;
import org.eclipse.text.edits.TextEdit;

public class CodeFormatUtil {

	/**
	 * Counts the type itself and each enclosing type, stopping at the first parent that is not a
	 * type: a top-level type gives 1 and a member type of it gives 2.
	 */
	public static int getNestingLevel(IType type) {
		int level = 0;
		IJavaElement parent = type;
		while (parent.getElementType() == IJavaElement.TYPE) {
			parent = parent.getParent();
			level++;
		}
		return level;
	}

	/**
	 * Formats the text as class body declarations, indented by indentLevel. If the formatter
	 * yields no edit, or applying the edit throws, the exception is swallowed and the input comes
	 * back unchanged.
	 */
	public static String formatCode(String contents, int indentLevel) {
		CodeFormatter formatter = ToolFactory.createCodeFormatter(null);
		TextEdit textEdit = formatter.format(CodeFormatter.K_CLASS_BODY_DECLARATIONS, contents, 0, contents.length(), indentLevel, StringUtil.END_LINE);
		IDocument document = new Document(contents);
		try {
			textEdit.apply(document, 0);
			contents = document.get();
		} catch (Exception e) {
			// ignore
		}
		return contents;
	}

	/**
	 * Format a java file.
	 */
	static public String formatWithPreferences(String contents) {
		IDocument document = new Document(contents);

		JavaPlugin plugin = JavaPlugin.getDefault();
		JavaTextTools textTools = plugin.getJavaTextTools();
		// The partitioner must be installed before formatting so the formatter can tell code from
		// Javadoc and comment regions.
		textTools.setupJavaDocumentPartitioner(document, IJavaPartitions.JAVA_PARTITIONING);

		Migration_34.usage();
		JavaFormattingContext formattingContext = new JavaFormattingContext();
		DocumentRewriteSession session = null;
		try {
			formattingContext.setProperty(FormattingContextProperties.CONTEXT_PREFERENCES, JavaCore.getOptions());
			formattingContext.setProperty(FormattingContextProperties.CONTEXT_DOCUMENT, Boolean.TRUE);

			MultiPassContentFormatter formatter = new MultiPassContentFormatter(IJavaPartitions.JAVA_PARTITIONING, IDocument.DEFAULT_CONTENT_TYPE);
			// The master strategy formats code, and each slave strategy then formats one comment
			// partition type.
			formatter.setMasterStrategy(new JavaFormattingStrategy());
			formatter.setSlaveStrategy(new JavaFormattingStrategy(), IJavaPartitions.JAVA_DOC);
			formatter.setSlaveStrategy(new JavaFormattingStrategy(), IJavaPartitions.JAVA_SINGLE_LINE_COMMENT);
			formatter.setSlaveStrategy(new JavaFormattingStrategy(), IJavaPartitions.JAVA_MULTI_LINE_COMMENT);
			IDocumentExtension4 extension4 = (IDocumentExtension4) document;
			// A sequential rewrite session groups the formatter's changes; the finally block ends
			// it and disposes the context even if formatting throws.
			session = extension4.startRewriteSession(DocumentRewriteSessionType.SEQUENTIAL);
			formatter.format(document, formattingContext);
		} finally {
			if (session != null) {
				IDocumentExtension4 extension4 = (IDocumentExtension4) document;
				extension4.stopRewriteSession(session);
			}
			formattingContext.dispose();
		}
		return document.get();
	}

	/**
	 * Estimates the indent of the text where trigger occurs in the member's source. It returns 0
	 * for a non-member, and 1 when trigger is missing, begins the source, or has no letter after
	 * the offset.
	 */
	public static int getIndentLevel(String trigger, int offset, IJavaElement element) {
		IMember iMember = null;
		if (element instanceof IMember) {
			iMember = (IMember) element;
		}
		if (iMember == null) {
			return 0;
		}

		String content = JavaModelHelper.getSource(iMember);
		int startIndex = content.indexOf(trigger);
		if (startIndex == -1 || startIndex == 0) {
			return 1;
		}
		// A positive offset moves past the trigger to the next letter, so the indent measured is
		// that of the word after it.
		if (offset > 0) {
			startIndex += offset;
			while (startIndex < content.length() && !Character.isLetter(content.charAt(startIndex))) {
				startIndex++;
			}
			if (startIndex >= content.length()) {
				return 1;
			}
		}

		// computes the indent level for a member
		int nbTabs = 0;
		int nbSpaces = 0;
		boolean insideIndentatation = true;
		int idx = startIndex - 1;
		int tabSize = JavadocUtil.getTabSizeOption();
		// Walks left from the character before the start, counting tabs and spaces until it meets
		// any other character; index 0 is never read.
		while (idx > 0 && insideIndentatation) {
			switch (content.charAt(idx)) {
			case '\t':
				nbTabs++;
				break;
			case ' ':
				nbSpaces++;
				break;
			default:
				insideIndentatation = false;
			}
			idx--;
		}
		// Tabs win over spaces. With no tabs, the spaces are divided by the tab size, and a
		// partial step still counts as 1. With tab size 4, eight spaces give 2, three spaces give
		// 1, and a tab plus two spaces give 1.
		int nbIndent = nbTabs;
		if (nbIndent == 0) {
			nbIndent = nbSpaces / tabSize;
		}
		if (nbIndent == 0 && nbSpaces != 0) {
			nbIndent = 1;
		}
		return nbIndent;
	}
}
