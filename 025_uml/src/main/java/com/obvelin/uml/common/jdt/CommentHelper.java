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

public class CommentHelper {
	/**
	 * This set is filled on first use by isJavaTagElement. It is public and not final, so
	 * replacing it changes which tags count as standard.
	 */
	public static HashSet JavaStandardTags;
	/**
	 * AST parser.
	 */
	public static ASTParser parser = ASTParser.newParser(AST.JLS3);

	/**
	 * AST.
	 */
	public static AST ast = AST.newAST(AST.JLS3);

	public static final char endLine = '\r';

	public static final char newLine = '\n';

	public static boolean isAnnotationDocEmpty(String comment) {
		if (comment == null || comment.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 8 when the option is unset or not a number.
	 */
	public static int getTabSizeOption() {
		String option = JavaCore.getOption("org.eclipse.jdt.core.formatter.tabulation.size");
		if (option != null) {
			try {
				return Integer.parseInt(option);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return 8;
			}
		}
		return 8;
	}

	/**
	 * Appends javadoc2 tags to javadoc1.
	 */
	public static Javadoc appendJavaDoc(Javadoc javadoc1, Javadoc javadoc2) {
		// A null first argument returns the second unchanged, which may itself be null. Otherwise
		// javadoc1 is changed in place.
		if (javadoc1 == null) {
			return javadoc2;
		}
		List tags1 = javadoc1.tags();
		AST ast = javadoc1.getAST();
		Iterator iterator = javadoc2.tags().iterator();
		ASTNode node;
		while (iterator.hasNext()) {
			// Tags are copied into javadoc1's AST because a node can only be added to a tree of
			// the AST that created it.
			node = ASTNode.copySubtree(ast, (ASTNode) iterator.next());
			tags1.add(node);
		}
		return javadoc1;
	}

	/**
	 * Adds default comment tag.
	 */
	public static String toJavadocString(String comment) {
		if (comment == null) {
			comment = ""; //$NON-NLS-1$
		}
		if (comment.indexOf("/**") == -1) //$NON-NLS-1$
			comment = "/**" + StringUtil.END_LINE + comment + "*/"; //$NON-NLS-1$ //$NON-NLS-2$
		return comment;
	}

	/**
	 * Merge primary comment annotation and secondary (input if it isn't empty or javadoc comment if annotation is empty) and original javadoc
	 * The algorithm:
	 * <li> if all annotations empty, return source comment without modifications
	 * <li> if javadoc empty:
	 * if one of annotations isn't empty then append into javadoc all tags from it, else return the 
	 * <p>
	 * <li>if annotations not empty:
	 * <ul> join tags from javadoc comment annotation and input annotation
	 * <li> if not all annotations empty, then return javadoc with tags; else return javadoc to modify text
	 *
	 * @param sourceComment comment
	 * @param commentAnnotation Annotation
	 * @param fromUIComment Annotation
	 * @return
	 */
	public static Javadoc mergeJavaDoc(String sourceComment, String commentAnnotation, String fromUIComment) {
		// When both annotations are null or blank, the result comes from sourceComment alone, or
		// is null.
		if (isAnnotationDocEmpty(commentAnnotation) && isAnnotationDocEmpty(fromUIComment)) {
			return sourceComment != null ? getJavadoc(sourceComment) : null;
		}
		// build javadoc from javadoc string
		Javadoc commentSourceJavaDoc = null;
		// Only null falls back to sourceComment. A blank but non-null commentAnnotation is still
		// parsed here.
		if (commentAnnotation != null) {
			commentSourceJavaDoc = getJavadoc(toJavadocString(commentAnnotation));
		} else {
			commentSourceJavaDoc = getJavadoc(toJavadocString(sourceComment));
		}
		if (!isAnnotationDocEmpty(fromUIComment)) {
			Javadoc fromUICommentJavaDoc = getJavadoc(toJavadocString(fromUIComment));
			// append to doc comments annotation from this description
			ASTNode node = null;
			for (Iterator iterator = fromUICommentJavaDoc.tags().iterator(); iterator.hasNext();) {
				// Tags from the UI comment are copied into the target's AST and appended after its
				// own tags.
				node = ASTNode.copySubtree(commentSourceJavaDoc.getAST(), (ASTNode) iterator.next());
				commentSourceJavaDoc.tags().add(node);
			}
			return commentSourceJavaDoc;
		} else {
			return commentSourceJavaDoc;
		}
	}

	/**
	 * Just do javadoc merging and receive result's string
	 * @param sourceComment
	 * @param annotation
	 * @param javadoc
	 * @return
	 */
	public static String mergeJavaDocAnnotation(String sourceComment, String annotation, String javadoc) {
		Javadoc mergedJavadoc = mergeJavaDoc(sourceComment, annotation, javadoc);
		return mergedJavadoc != null ? mergedJavadoc.toString() : null;
	}

	/**
	 * Try to find that commentary have only java markers.
	 */
	public static boolean isEmptyComment(String comment) {
		if (comment == null) {
			return true;
		}
		char[] chars = comment.toCharArray();
		for (int i = 0, len = chars.length; i < len; ++i) {
			char c = chars[i];
			if (Character.isWhitespace(c) || c == '/' || c == '*') {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns comment from javadoc.
	 */
	public static String stripAnnotationFromJavadoc(String javaDoc) {
		return getDescription(getJavadoc(toJavadocString(javaDoc)), true);
	}

	/**
	 * Returns comment from sourceDoc.
	 */
	public static String getDescription(IMember member) {
		return getDescription(getJavadoc(member));
	}

	/**
	 * Prefixes a space to text directly under a named tag, so the tag name and its text stay apart
	 * when the tag is printed.
	 */
	private static final ASTVisitor JAVADOC_BUG_FIX_VISITOR = new ASTVisitor(true) {
		public final boolean visit(TextElement node) {
			ASTNode parent = node.getParent();
			// Text in the untagged description, or nested in other nodes, is left as is.
			if (parent.getNodeType() != ASTNode.TAG_ELEMENT) {
				return super.visit(node);
			}
			if (((TagElement) parent).getTagName() == null) {
				return super.visit(node);
			}
			String text = node.getText();
			if (text != null && !text.startsWith(" ")) { //$NON-NLS-1$
				node.setText(" " + text); //$NON-NLS-1$
			}
			return super.visit(node);
		}
	};

	public static String getDescription(Javadoc javadoc) {
		return getDescription(javadoc, true);
	}

	/**
	 * Returns comment from javadoc.
	 */
	public static String getDescription(Javadoc javadoc, boolean includeUMLTags) {
		if (javadoc == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuffer description = new StringBuffer();
		for (Iterator itt = javadoc.tags().iterator(); itt.hasNext();) {
			TagElement tag = (TagElement) itt.next();
			String tagName = tag.getTagName();
			// The untagged description has no tag name and is always kept.
			if (tagName != null) {
				// With includeUMLTags true, only standard javadoc tags are kept. "@uml" tags are
				// dropped in either case.
				if (includeUMLTags && !isJavaTagElement(tagName)) {
					// ignore other tags
					continue;
				}
				if (tagName.startsWith("@uml")) {
					continue;
				}
			}
			appendTagElement(tag, description);
		}
		return description.toString().trim();
	}

	public static boolean isJavaTagElement(String tagName) {
		if (JavaStandardTags == null) {
			JavaStandardTags = new HashSet();
			JavaStandardTags.add("@author");
			JavaStandardTags.add("@code");
			JavaStandardTags.add("@deprecated");
			JavaStandardTags.add("@docRoot");
			JavaStandardTags.add("@exception");
			JavaStandardTags.add("@inheritDoc");
			JavaStandardTags.add("@link");
			JavaStandardTags.add("@linkplain");
			JavaStandardTags.add("@literal");
			JavaStandardTags.add("@param");
			JavaStandardTags.add("@return");
			JavaStandardTags.add("@see");
			JavaStandardTags.add("@serial");
			JavaStandardTags.add("@serialField");
			JavaStandardTags.add("@serialData");
			JavaStandardTags.add("@since");
			JavaStandardTags.add("@version");
			JavaStandardTags.add("@throws");
			JavaStandardTags.add("@value");
			
			JavaStandardTags.add("@category");
		}
		return JavaStandardTags.contains(tagName);
	}

	public static void appendTagElement(TagElement tag, StringBuffer description) {
		String[] lines = StringUtil.convertIntoLines(tag.toString());

		// The pattern is not anchored, so the first "*" anywhere in a line is removed along with
		// its surrounding whitespace. For example, " * a" becomes "a", and "2 * 3" becomes "23".
		String reg = "\\s*\\*\\s*";
		for (int j = 0; j < lines.length; j++) {
			lines[j] = lines[j].replaceFirst(reg, "");
		}
		description.append(StringUtil.concatenate(lines, StringUtil.END_LINE));
	}

	/**
	 * Returns comment from member
	 */
	public static String getDescription(IMember member, boolean includeUMLTags) {
		return getDescription(getJavadoc(member), includeUMLTags);
	}

	/**
	 * Returns AST Javadoc node for <code>IJavaElement</code>
	 */
	public static Javadoc getJavadoc(IJavaElement element) {
		String sourceCode = JavaModelHelper.getSource(element);
		if (sourceCode == null) {
			return null;
		}
		return getJavadocFromSource(sourceCode);
	}

	/**
	 * Returns the javadoc comments found before the first non-comment token of the source
	 */
	public static String getJavadocComment(String source) {
		StringBuffer javadoc = new StringBuffer();
		int token;
		int start = -1, end = -1;
		int currentCommentEndPosition = 0;
		// The first argument makes the scanner return comments as tokens.
		IScanner scanner = ToolFactory.createScanner(true, false, false, false);
		scanner.setSource(source.toCharArray());
		scanner.resetTo(currentCommentEndPosition, source.length());
		try {
			token = scanner.getNextToken();
			while (true) {
				switch (token) {
				case ITerminalSymbols.TokenNameCOMMENT_LINE:
				case ITerminalSymbols.TokenNameCOMMENT_BLOCK:
					break;
				// Consecutive javadoc comments are concatenated. Line and block comments between
				// them are skipped, and collection ends at the first non-comment token.
				case ITerminalSymbols.TokenNameCOMMENT_JAVADOC:
					if (start == -1) {
						start = scanner.getCurrentTokenStartPosition();
					}
					end = scanner.getCurrentTokenEndPosition();
					if (start != end) {
						javadoc.append(scanner.getCurrentTokenSource());
						start = end;
					}
					break;
				default:
					// return collected comments
					return javadoc.toString();
				}
				token = scanner.getNextToken();
			}
		} catch (InvalidInputException e) {
			// On a scanner error, the comments collected so far are returned.
			e.printStackTrace();
		}
		return javadoc.toString();
	}

	public static String getSourceWithoutComment(String source) {
		int start = 0;
		int end = 0;
		String sourceNoComment = source;
		while (start >= 0) {
			start = sourceNoComment.indexOf("/*");
			end = sourceNoComment.indexOf("*/", start);
			end = end > -1 ? end + 2 : sourceNoComment.length();
			if (start > -1 && end > -1) {
				StringBuffer tempBuffer = new StringBuffer();
				tempBuffer.append(sourceNoComment.substring(0, start));
				tempBuffer.append(sourceNoComment.substring(end, sourceNoComment.length()));
				sourceNoComment = tempBuffer.toString();
			}
		}
		start = 0;
		end = 0;
		while (start >= 0) {
			start = sourceNoComment.indexOf("//", end);
			// "\r" is searched before "\n", so the line break itself is kept.
			end = sourceNoComment.indexOf("\r", start);
			if (end == -1) {
				end = sourceNoComment.indexOf("\n", start);
			}
			if (end == -1) {
				end = sourceNoComment.length();
			}
			if (start < sourceNoComment.indexOf("{")) {
				if (start > -1 && end > -1) {
					StringBuffer tempBuffer = new StringBuffer();
					tempBuffer.append(sourceNoComment.substring(0, start));
					tempBuffer.append(sourceNoComment.substring(end, sourceNoComment.length()));
					sourceNoComment = tempBuffer.toString();
					end = start;
				}
			} else {
				int bodyIndex = sourceNoComment.lastIndexOf("}");
				if (start > bodyIndex) {
					break;
				}
			}
		}
		return sourceNoComment.trim();
	}

	/**
	 * Returns javadoc comment of the element
	 */
	public static String getJavadocComment(IJavaElement element) {
		String sourceCode = JavaModelHelper.getSource(element);
		if (sourceCode != null) {
			return getJavadocComment(sourceCode);
		} else {
			return null;
		}
	}

	/**
	 * Returns AST Javadoc node created as fragment from source text
	 */
	public static Javadoc getJavadocFromSource(String sourceCode) {
		String docString = getJavadocComment(sourceCode);
		// Only the collected javadoc text is parsed. With no javadoc, the comment list is empty
		// and the result is null.
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		parser.setSource(docString.toCharArray());
		ASTNode node = parser.createAST(null);
		if (!(node instanceof CompilationUnit)) {
			return null;
		}
		CompilationUnit astCompilationUnit = (CompilationUnit) node;
		// With no type declared, every comment in the text qualifies.
		int position = docString.length();
		Iterator itt = astCompilationUnit.types().iterator();
		if (itt.hasNext()) {
			// set max position to start of actual type name
			position = ((AbstractTypeDeclaration) itt.next()).getName().getStartPosition();
		}
		// give next check to comment nodes starting before first type name
		Comment commentNode;
		for (itt = astCompilationUnit.getCommentList().iterator(); itt.hasNext();) {
			commentNode = (Comment) itt.next();
			if (commentNode.getStartPosition() > position) {
				break;
			}
			if (commentNode.isDocComment()) {
				// Only the first doc comment before the type name is returned.
				return fix((Javadoc) commentNode);
			}
		}
		return null;
	}

	/**
	 * Filter of output for uml annotation
	 * @param javadoc
	 * @return
	 */
	public static String getUMLAnnotation(Javadoc javadoc) {
		if (javadoc == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuffer description = new StringBuffer();
		for (Iterator itt = javadoc.tags().iterator(); itt.hasNext();) {
			TagElement tag = (TagElement) itt.next();
			String tagName = tag.getTagName();
			// Only "@uml" tags are kept. Unlike getDescription, the result is not trimmed.
			if (tagName != null && tagName.startsWith("@uml")) {
				appendTagElement(tag, description);
			}
		}
		return description.toString();
	}

	/**
	 * Returns AST Javadoc node for source text
	 * @param documentContent
	 * @return Javadoc or null
	 */
	public static Javadoc getJavadoc(String documentContent) {
		return (documentContent == null) ? null : getJavadocFromSource(documentContent);
	}

	private static Javadoc fix(Javadoc javadoc) {
		javadoc.accept(JAVADOC_BUG_FIX_VISITOR);
		return javadoc;
	}

}
