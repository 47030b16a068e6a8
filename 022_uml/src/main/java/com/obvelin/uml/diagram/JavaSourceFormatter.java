/*
 * Provides static helpers around the JDT formatter. formatSource formats a fragment as class body
 * declarations at a given indentation level. formatSourceWithComments formats a whole document,
 * comments included, with the JavaCore options. getIndentation estimates how many indentation
 * levels a line inside a member's source is indented by, and getNestingDepth counts how deeply a
 * type is nested. The methods share no state and can be called in any order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.StringUtil;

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
import org.eclipse.jface.text.formatter.IFormattingContext;
import org.eclipse.jface.text.formatter.MultiPassContentFormatter;
import org.eclipse.text.edits.TextEdit;

public class JavaSourceFormatter {

	/**
	 * Counts the type itself and each enclosing type up to the first ancestor that is not a type:
	 * a top-level type gives 1, and a member type nested in it gives 2.
	 */
	public static int getNestingDepth(IType type) {
		int depth = 0;
		IJavaElement parent = type;
		while (parent.getElementType() == IJavaElement.TYPE) {
			parent = parent.getParent();
			depth++;
		}
		return depth;
	}

	public static String formatSource(String sourceString, int indentation) {
		CodeFormatter formatter = ToolFactory.createCodeFormatter(null);
		// The whole string is formatted as class body declarations, using indentation as the
		// starting level and StringUtil.END_LINE as the line separator.
		TextEdit edit = formatter.format(CodeFormatter.K_CLASS_BODY_DECLARATIONS,
				sourceString, 0, sourceString.length(), indentation,
				StringUtil.END_LINE);

		IDocument doc = new Document(sourceString);
		// The edit is applied to a separate Document and the text is read back. If applying fails,
		// including the NullPointerException thrown when format returned no edit, the input string
		// is returned unchanged.
		try {
			edit.apply(doc, 0);
			sourceString = doc.get();
		} catch (Exception e) {
			// the unformatted source is returned
		}
		return sourceString;
	}

	/**
	 * Formats the given Java source, including its comments, with the Java
	 * core formatter options.
	 * 
	 * @param sourceString
	 *            The source to format
	 * @return The formatted source
	 */
	public static String formatSourceWithComments(String sourceString) {
		IDocument doc = new Document(sourceString);
		// The document must be partitioned under the same partitioning id the formatter is created
		// with below; otherwise the comment strategies would find none of their partitions.
		JavaPlugin.getDefault().getJavaTextTools().setupJavaDocumentPartitioner(doc, "___java_partitioning");
		IFormattingContext fFormattingContext = new CommentFormattingContext();
		IDocumentExtension4 extension = (IDocumentExtension4) doc;

		DocumentRewriteSession session = null;
		try {
			// The preferences property supplies the formatting options, and setting the document
			// flag to TRUE asks for the whole document to be formatted rather than a region.
			fFormattingContext.setProperty("formatting.context.preferences",
										JavaCore.getOptions());
			fFormattingContext.setProperty("formatting.context.document",
			Boolean.TRUE);
			MultiPassContentFormatter formatter = new MultiPassContentFormatter(
					"___java_partitioning",
					"__dftl_partition_content_type");
			// Code goes to the master Java strategy, while each of the three comment partition
			// types gets its own CommentFormattingStrategy instance.
			formatter.setMasterStrategy(new JavaFormattingStrategy());
			formatter.setSlaveStrategy(new CommentFormattingStrategy(),
					IJavaPartitions.JAVA_DOC);
			formatter.setSlaveStrategy(new CommentFormattingStrategy(),
					IJavaPartitions.JAVA_SINGLE_LINE_COMMENT);
			formatter.setSlaveStrategy(new CommentFormattingStrategy(),
					IJavaPartitions.JAVA_MULTI_LINE_COMMENT);
			// The sequential rewrite session groups the formatter's edits. The finally block ends
			// the session and disposes the context even when formatting throws.
			session = extension
					.startRewriteSession(DocumentRewriteSessionType.SEQUENTIAL);
			formatter.format(doc, fFormattingContext);
		} finally {
			if (session != null)
				extension.stopRewriteSession(session);
			fFormattingContext.dispose();
		}
		return doc.get();
	}

	public static int getIndentation(String currentLine,
			int currentLinePosition, IJavaElement element) {
		IMember member = null;
		if (element instanceof IMember) {
			member = (IMember) element;
		}
		// Elements that are not members have no source to measure, so they get 0 levels.
		if (member == null)
			return 0;

		String memberSource = JavaModelHelper.getSource(member);

		// Uses the first occurrence of the line's text in the member source; text that is absent,
		// or that starts the member, gets the default of 1.
		int offset = memberSource.indexOf(currentLine);
		if (offset == -1 || offset == 0)
			return 1;
		// skip current position
		if (currentLinePosition > 0) {
			// A positive position skips that many characters into the line and then moves forward
			// to the next letter; running past the end of the source gives the default of 1.
			offset = offset + currentLinePosition;
			while (offset < memberSource.length()
					&& !Character.isLetter(memberSource.charAt(offset))) {
				offset++;
			}
			// return default indentation.
			if (offset >= memberSource.length())
				return 1;
		}

		int tabSize = JavadocHelpers.getTabSizeOption();
		int spaceCount = 0;
		int tabCount = 0;
		// Scans backwards from just before offset, counting tabs and spaces until any other
		// character. Index 0 is never examined, because the loop requires i > 0.
		int i = offset - 1;
		boolean continueSearch = true;

		while (i > 0 && continueSearch) {
			char c = memberSource.charAt(i);
			switch (c) {
			case '\t':
				tabCount++;
				i--;
				break;

			case ' ':
				spaceCount++;
				i--;
				break;

			default:
				continueSearch = false;
				break;
			}
		}
		// Tabs take precedence when there are any; otherwise the spaces are divided by the tab
		// size, and spaces short of one tab still count as 1. With a tab size of 4, 8 spaces give
		// 2, 3 spaces give 1, and 2 tabs plus 3 spaces give 2.
		int indentCount = tabCount;
		if (indentCount == 0) {
			indentCount = spaceCount / tabSize;
		}
		if (indentCount == 0 && spaceCount != 0) {
			indentCount = 1;
		}
		return indentCount;
	}
}
