/*
 * Reads, builds and merges Javadoc comments through the Eclipse JDT DOM. Source text for an
 * element comes from JavaModelHelper. getJavadocComment keeps only the Javadoc comments that come
 * before the first code token. getJavadocFromSource parses that text with the shared parser and
 * returns the first doc comment, after JAVADOC_BUG_FIX_VISITOR has adjusted it. getDescription and
 * getUMLAnnotation then turn tags back into text through appendTagElement, separating standard
 * Javadoc tags from tags that start with "@uml". Merging wraps plain strings with toJavadocString,
 * parses them and deep-copies tag nodes between ASTs.
 */
package com.obvelin.uml.common.jdt;

import com.obvelin.uml.common.utils.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.ITerminalSymbols;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;

/**
 * Helps to deal with the comments (JavaDoc)
 */
public class CommentHelper {

	/**
	 * Shared by every getJavadocFromSource call, which sets its kind and source again each time
	 * because createAST resets the parser to its defaults.
	 */
	public static ASTParser parser = ASTParser.newParser(AST.JLS3);

	public static AST ast = AST.newAST(AST.JLS3);

	/**
	 * Used with newLine by getSourceWithoutComment to find where a line comment ends; a carriage
	 * return is looked for before a line feed.
	 */
	public static final char endLine = '\r';

	public static final char newLine = '\n';

	/**
	 * Filled on the first isJavaTagElement call and not changed after that; lookups in it are
	 * exact and case-sensitive.
	 */
	public static HashSet JavaStandardTags = null;

	/**
	 * Returns <code>true</code> if the text is effectively empty, <code>false</code>
	 * otherwise.
	 * 
	 * @param other
	 * @return boolean
	 */
	public static boolean isAnnotationDocEmpty(String other) {
		// Whitespace-only text counts as empty, so "  \n" gives true just like null.
		return other == null || other.trim().length() == 0;
	}

	/**
	 * Returns the composite JavaCore preference option value associated with
	 * <code>org.eclipse.jdt.core.formatter.tabulation.size</code> as an
	 * integer value.
	 * 
	 * @return int
	 */
	public static int getTabSizeOption() {
		String tabSizeOptionValue = JavaCore
				.getOption("org.eclipse.jdt.core.formatter.tabulation.size");
		// A missing option, or one that is not a decimal integer, falls back to 8; a parse failure
		// is only printed.
		if (tabSizeOptionValue != null) {
			try {
				int optionValue = Integer.parseInt(tabSizeOptionValue);
				return optionValue;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return 8;
	}

	/**
	 * Combines two JavaDocs
	 * 
	 * @param main
	 * @param other
	 * @return Javadoc
	 */
	public static Javadoc appendJavaDoc(Javadoc main, Javadoc other) {
		// With no main document the other one is returned as it is, and it may itself be null.
		if (main == null) {
			return other;

		}
		// Tags are added to main's own live list, so main is changed in place and then returned.
		List dest = main.tags();
		AST ast = main.getAST();
		List src = other.tags();
		ASTNode newNode;
		for (Iterator iter = src.iterator(); iter.hasNext();) {
			// A node belongs to exactly one AST, so each tag is deep-copied into main's AST before
			// it is added; JDT rejects adding a node that belongs to another AST.
			newNode = ASTNode.copySubtree(ast, (ASTNode) iter.next());
			dest.add(newNode);
		}
		return main;
	}

	/**
	 * Converts the given text into a Java documentation representation
	 * 
	 * @param comments
	 * @return String
	 */
	public static String toJavadocString(String comments) {
		if (comments == null) {
			comments = ""; //$NON-NLS-1$
		}
		if (comments.indexOf("/**") == -1) { //$NON-NLS-1$
			comments = new StringBuffer("/**").append(StringUtil.END_LINE) //$NON-NLS-1$
					.append(comments).append("*/") //$NON-NLS-1$
					.toString();
		}
		return comments;
	}

	/**
	 * Merges two JavaDocs
	 * 
	 * @param original
	 * @param overwritten
	 * @param append
	 * @return Javadoc
	 */
	public static Javadoc mergeJavaDoc(String original, String overwritten,
			String append) {
		// When neither the override nor the appended text has content, the original is parsed
		// alone, and a null original gives null.
		if (isAnnotationDocEmpty(overwritten) && isAnnotationDocEmpty(append)) {
			return original != null ? getJavadoc(toJavadocString(original)) : null;
		}

		Javadoc nsdoc;
		// A non-null overwritten string replaces the original even when it is only whitespace,
		// because this test checks for null and not for empty text.
		if (overwritten != null) {
			nsdoc = getJavadoc(toJavadocString(overwritten));
		} else {
			nsdoc = getJavadoc(toJavadocString(original));
		}
		// Every tag of the appended text, including its untagged description element, is
		// deep-copied onto the end of the base document after its existing tags.
		if (!isAnnotationDocEmpty(append)) {
			Javadoc doc = getJavadoc(toJavadocString(append));
			List src = doc.tags();
			ASTNode node = null;
			AST ast = nsdoc.getAST();
			for (Iterator iter = src.iterator(); iter.hasNext();) {
				node = ASTNode.copySubtree(ast, (ASTNode) iter.next());
				nsdoc.tags().add(node);
			}
		}
		return nsdoc;
	}

	/**
	 * Merges two JavaDoc and returns the annotaion
	 * 
	 * @param original
	 * @param overwritten
	 * @param append
	 * @return String
	 */
	public static String mergeJavaDocAnnotation(String original,
			String overwritten, String append) {
		Javadoc result = mergeJavaDoc(original, overwritten, append);
		// The Javadoc node's toString renders it back as comment text; a null result stays null.
		return result != null ? result.toString() : null;
	}

	/**
	 * Tests whether the given comment string only consists of whitespace,
	 * asterisks, and slashes
	 */
	public static boolean isEmptyComment(String comment) {
		if (comment == null) {
			return true;
		}
		for (int i = 0, length = comment.length(); i < length; i++) {
			char ch = comment.charAt(i);
			if (!Character.isWhitespace(ch) && ch != '/' && ch != '*') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Gets a tag from a Javadoc
	 * 
	 * @param javadoc
	 * @return String
	 */
	public static String stripAnnotationFromJavadoc(String javadoc) {
		// Wrapping first lets plain text be parsed as well. With withoutOthers true, custom tags
		// and "@uml" tags are dropped from the result.
		Javadoc doc = getJavadoc(toJavadocString(javadoc));
		return getDescription(doc, true);
	}

	/**
	 * @param member
	 * @return String
	 */
	public static String getDescription(IMember member) {
		return getDescription(getJavadoc(member));
	}

	/**
	 * Created with true so the visitor also descends into doc comment tags and their text
	 * elements.
	 */
	private static final ASTVisitor JAVADOC_BUG_FIX_VISITOR = new ASTVisitor(
			true) {
		public final boolean visit(TextElement node) {

			ASTNode parent = node.getParent();
			// Text under any other kind of parent is left alone, and so is text in the untagged
			// description, whose tag name is null.
			if (parent.getNodeType() != ASTNode.TAG_ELEMENT) {
				return super.visit(node);
			}

			if (((TagElement) parent).getTagName() == null) {
				return super.visit(node);
			}

			// Each text fragment of a named tag gets a leading space, so "value" becomes " value".
			// The tag name and its text then stay apart when appendTagElement renders the tag
			// through toString.
			String text = node.getText();
			if (text != null && !text.startsWith(" ")) { //$NON-NLS-1$
				node.setText(new StringBuffer(" ").append(text).toString()); //$NON-NLS-1$
			}

			return super.visit(node);
		}
	};

	/**
	 * Gets a tag from a Javadoc
	 * 
	 * @param javadoc
	 * @return String
	 */
	public static String getDescription(Javadoc javadoc) {
		return getDescription(javadoc, true);
	}

	/**
	 * Gets a tag from a Javadoc
	 * 
	 * @param javadoc
	 * @param withoutOthers
	 * @return String
	 */
	public static String getDescription(Javadoc javadoc, boolean withoutOthers) {
		if (javadoc == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuffer result = new StringBuffer();
		TagElement tag;
		String key;
		for (Iterator iter = javadoc.tags().iterator(); iter.hasNext();) {
			tag = (TagElement) iter.next();
			key = tag.getTagName();
			if (key != null
					&& ((withoutOthers && !isJavaTagElement(key)) || key
							.startsWith("@uml"))) {//$NON-NLS-1$
				continue;
			}
			appendTagElement(tag, result);
		}
		// Trimming removes the whitespace left before the first line and after the last line.
		return result.toString().trim();
	}

	public static boolean isJavaTagElement(String key) {
		if (JavaStandardTags == null) {
			JavaStandardTags = new HashSet();
			JavaStandardTags.add("@author"); //$NON-NLS-1$
			JavaStandardTags.add("@code"); //$NON-NLS-1$
			JavaStandardTags.add("@deprecated"); //$NON-NLS-1$
			JavaStandardTags.add("@docRoot"); //$NON-NLS-1$
			JavaStandardTags.add("@exception"); //$NON-NLS-1$
			JavaStandardTags.add("@inheritDoc"); //$NON-NLS-1$
			JavaStandardTags.add("@link"); //$NON-NLS-1$
			JavaStandardTags.add("@linkplain"); //$NON-NLS-1$
			JavaStandardTags.add("@literal"); //$NON-NLS-1$
			JavaStandardTags.add("@param"); //$NON-NLS-1$
			JavaStandardTags.add("@return"); //$NON-NLS-1$
			JavaStandardTags.add("@see"); //$NON-NLS-1$
			JavaStandardTags.add("@serial"); //$NON-NLS-1$
			JavaStandardTags.add("@serialField"); //$NON-NLS-1$
			JavaStandardTags.add("@serialData"); //$NON-NLS-1$
			JavaStandardTags.add("@since"); //$NON-NLS-1$
			JavaStandardTags.add("@version"); //$NON-NLS-1$
			JavaStandardTags.add("@throws"); //$NON-NLS-1$
			JavaStandardTags.add("@value"); //$NON-NLS-1$
			JavaStandardTags.add("@category"); //$NON-NLS-1$
		}
		return JavaStandardTags.contains(key);
	}

	public static void appendTagElement(TagElement tag, StringBuffer doc) {
		// The tag is rendered with toString and split into lines, and each line is cleaned
		// separately before the lines are joined again with END_LINE.
		String docString = tag.toString();
		String[] lines = StringUtil.convertIntoLines(docString);
		for (int i = 0; i < lines.length; i++) {
			// Removes the first asterisk together with the whitespace around it, so " * text"
			// becomes "text". The pattern is not anchored, so a line with no leading asterisk
			// loses its first inner one: "a * b" gives "ab".
			String end = lines[i].replaceFirst("\\s*\\*\\s*", ""); //$NON-NLS-1$
			lines[i] = end;
		}
		doc.append(StringUtil.concatenate(lines, StringUtil.END_LINE));
	}

	/**
	 * @param member
	 * @param withoutOthers
	 * @return String
	 */
	public static String getDescription(IMember member, boolean withoutOthers) {
		return getDescription(getJavadoc(member), withoutOthers);
	}

	/**
	 * Gets a JavaDoc
	 * 
	 * @param element
	 * @return Javadoc
	 */
	public static Javadoc getJavadoc(IJavaElement element) {
		// A null source gives a null Javadoc and no parse is attempted.
		String source = JavaModelHelper.getSource(element);
		if (source == null) {
			return null;
		}
		return getJavadocFromSource(source);
	}

	/**
	 * Gets a JavaDoc from a given source
	 * 
	 * @param source
	 * @return String
	 */
	public static String getJavadocComment(String source) {
		StringBuffer result = new StringBuffer();
		int start = -1;
		int end = -1;
		int index = 0;
		// The first argument makes the scanner return comments as tokens, and the loop below
		// depends on that.
		IScanner scanner = ToolFactory.createScanner(true, false, false, false);
		scanner.setSource(source.toCharArray());
		scanner.resetTo(index, source.length());
		try {
			// Scanning stops at the first token that is not a comment, such as the package keyword
			// or a modifier, so only leading comments are looked at. Line and block comments are
			// passed over, and Javadoc comments are appended in source order.
			for (int tokenType = scanner.getNextToken(); tokenType == ITerminalSymbols.TokenNameCOMMENT_LINE
					|| tokenType == ITerminalSymbols.TokenNameCOMMENT_BLOCK
					|| tokenType == ITerminalSymbols.TokenNameCOMMENT_JAVADOC; tokenType = scanner
					.getNextToken()) {
				if (tokenType == ITerminalSymbols.TokenNameCOMMENT_JAVADOC) {
					if (start == -1) {
						start = scanner.getCurrentTokenStartPosition();
					}
					end = scanner.getCurrentTokenEndPosition();
					// A Javadoc token is at least four characters long, so its end never equals
					// the start recorded for it; in practice every leading Javadoc comment is
					// appended, each one directly after the previous.
					if (start != end) {
						result.append(scanner.getCurrentTokenSource());
						start = end;
					}
				}
			}
		} catch (InvalidInputException e) {
			// On malformed input the trace is printed and the comments gathered so far are
			// returned.
			e.printStackTrace();
		}
		return result.toString();
	}

	/**
	 * Gets a piece of source without the comment from a given source
	 * 
	 * @param source
	 * @return String
	 */
	public static String getSourceWithoutComment(String source) {
		String returnStr;
		String sourceCode = source;
		int startIndex = 0;
		int endIndex = 0;
		do {
			startIndex = sourceCode.indexOf("/*");
			endIndex = sourceCode.indexOf("*/", startIndex);
			if (startIndex > -1 && endIndex > -1) {
				StringBuffer newString = new StringBuffer();
				newString.append(sourceCode.substring(0, startIndex));
				newString.append(sourceCode.substring(endIndex + 2,
						sourceCode.length()));
				sourceCode = newString.toString();
			} else {
				// no (terminated) block comment left
				break;
			}
		} while (startIndex >= 0);
		startIndex = 0;
		endIndex = 0;
		do {
			// Line comments are cut only while they start before the first "{". The cut runs to
			// the next '\r', else the next '\n', else the end of the text, and the line break
			// itself is kept. After a cut, endIndex is moved back to the cut point so the search
			// resumes on the shortened text.
			startIndex = sourceCode.indexOf("//", endIndex);
			endIndex = sourceCode.indexOf(endLine, startIndex);
			if (endIndex == -1) {
				endIndex = sourceCode.indexOf(newLine, startIndex);
			}
			if (endIndex == -1) {
				endIndex = sourceCode.length();
			}
			// When no "//" is left, startIndex is -1, which is below the index of any "{". The
			// inner test then fails, and the loop condition ends the scan.
			if (startIndex < sourceCode.indexOf("{")) {
				if (startIndex > -1 && endIndex > -1) {
					StringBuffer newString = new StringBuffer();
					newString.append(sourceCode.substring(0, startIndex));
					newString.append(sourceCode.substring(endIndex,
							sourceCode.length()));
					sourceCode = newString.toString();
					endIndex = startIndex;
				}
				continue;
			}
			// A "//" inside the braces is kept and the search moves on past its line; a "//" after
			// the last "}" ends the scan.
			if (startIndex > sourceCode.lastIndexOf("}"))
				break;
		} while (startIndex >= 0);
		returnStr = sourceCode.trim();
		return returnStr;
	}

	/**
	 * Gets a JavaDoc comment
	 * 
	 * @param element
	 * @return String
	 */
	public static String getJavadocComment(IJavaElement element) {
		// Gives null when the element has no source, while getDescription gives an empty string in
		// that case.
		String source = JavaModelHelper.getSource(element);
		if (source != null) {
			return getJavadocComment(source);
		}
		return null;
	}

	/**
	 * Gets a JavaDoc from a given source
	 * 
	 * @param source
	 * @return Javadoc
	 */
	public static Javadoc getJavadocFromSource(String source) {
		String javadocString = getJavadocComment(source);
		// Only the extracted Javadoc text is parsed, not the whole source, so the parse stays
		// small.
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(javadocString.toCharArray());
		ASTNode ast = parser.createAST(null);
		if (ast instanceof CompilationUnit) {
			CompilationUnit unit = (CompilationUnit) ast;
			String className = null;
			// Without a type declaration in the parsed text, the limit is the text length, so
			// every comment is in range.
			int classNameIndex = javadocString.length();
			// Only the first declared type is used; the position of its name bounds which comments
			// count as belonging to it.
			for (Iterator iter = unit.types().iterator(); iter.hasNext()
					&& className == null;) {
				AbstractTypeDeclaration type = (AbstractTypeDeclaration) iter
						.next();
				className = type.getName().getIdentifier();
				classNameIndex = type.getName().getStartPosition();
			}
			Iterator iter = unit.getCommentList().iterator();
			Comment comment;
			// The comment list is in source order, so the first doc comment before the limit is
			// returned. A comment that starts past the type name means no doc comment came before
			// it.
			while (iter.hasNext()) {
				comment = (Comment) iter.next();
				if (comment.getStartPosition() > classNameIndex) {
					return null;
				}
				if (comment.isDocComment()) {
					// fix changes the node in place before it is handed out.
					return fix((Javadoc) comment);
				}
			}
		}

		return null;
	}

	/**
	 * @param docNode
	 * @return String
	 */
	public static String getUMLAnnotation(Javadoc docNode) {
		if (docNode == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuffer result = new StringBuffer();
		TagElement tag;
		String key;
		for (Iterator iter = docNode.tags().iterator(); iter.hasNext();) {
			tag = (TagElement) iter.next();
			key = tag.getTagName();
			// The counterpart of getDescription: only tags prefixed with "@uml" are kept, and the
			// text is not trimmed.
			if (key != null && key.startsWith("@uml")) {//$NON-NLS-1$
				appendTagElement(tag, result);
			}
		}
		return result.toString();
	}

	/**
	 * @param javadoc
	 * @return Javadoc
	 */
	public static Javadoc getJavadoc(String javadoc) {
		// Unlike stripAnnotationFromJavadoc, this does not wrap the text, so the text must already
		// contain a Javadoc comment to give a result.
		return javadoc == null ? null : getJavadocFromSource(javadoc);
	}

	private static Javadoc fix(Javadoc doc) {
		// The visitor edits the text elements of doc directly, so the same node is returned.
		doc.accept(JAVADOC_BUG_FIX_VISITOR);
		return doc;
	}
}
