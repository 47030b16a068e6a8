/*
 * Records edits to a JDT syntax tree on one ASTRewrite, which rewriteDocument turns into a
 * TextEdit for the document. setRewrite and setSource must be called first. The source has to be
 * the text the nodes were parsed from, because setBlockProperty copies text by node offsets.
 */
package com.obvelin.uml.diagram;

import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.ChildPropertyDescriptor;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * A Helper for AST Rewriting
 */

@SuppressWarnings("unchecked")
public class ASTRewriteHelper {
	public ASTRewrite rewrite;
	public String source;

	/**
	 * Start 5 and len 3 gives characters 5 to 7; a range past the end of source makes substring
	 * throw.
	 */
	public String getSourceRange(int start, int len) {
		return source.substring(start, start + len);
	}

	public TextEdit rewriteDocument(IDocument d, Map options) {
		return rewrite.rewriteAST(d, options);
	}

	public void removeNode(ASTNode node) {
		rewrite.remove(node, null);
	}

	/**
	 * A null value with an existing child node records removal of that child; any other case
	 * records a plain set.
	 */
	public void setProperty(ASTNode node, ChildPropertyDescriptor property,
			Object value) {
		if (value == null) {
			Object orig = node.getStructuralProperty(property);
			if (orig instanceof ASTNode) {
				rewrite.remove((ASTNode) orig, null);
				return;
			}
		}
		rewrite.set(node, property, value, null);
	}

	/**
	 * Sets a placeholder holding the block's formatted source text instead of the node itself; a
	 * null block is set as null.
	 */
	public void setBlockProperty(MethodDeclaration orig,
			ChildPropertyDescriptor property, Block value) {
		ASTNode newBlock = value;
		if (value != null) {
			String blockSource = getSourceRange(value.getStartPosition(),
					value.getLength());
			String formated = JavaSourceFormatter.formatSource(blockSource, 0);
			newBlock = rewrite.createStringPlaceholder(formated,
					value.getNodeType());
		}
		rewrite.set(orig, property, newBlock, null);
	}

	public void appendToList(ASTNode node, ChildListPropertyDescriptor property,
			ASTNode value) {
		ListRewrite listRewrite = rewrite.getListRewrite(node, property);
		listRewrite.insertLast(value, null);
	}

	/**
	 * After every original element is removed, the rewritten list holds only nodes inserted
	 * earlier through this rewrite; if that count is non-zero and equals list's size, nothing is
	 * appended.
	 */
	public void replaceList(ASTNode node, ChildListPropertyDescriptor property,
			List list) {
		ListRewrite rewrite1 = rewrite.getListRewrite(node, property);
		for (ASTNode astNode : (List<ASTNode>) rewrite1.getOriginalList()) {
			rewrite1.remove(astNode, null);
		}
		int size = rewrite1.getRewrittenList().size();
		if (size != 0 && size == list.size()) {
			return;
		}
		for (ASTNode astNode : (List<ASTNode>) list) {
			rewrite1.insertLast(astNode, null);
		}
	}

	public void setRewrite(ASTRewrite rewrite) {
		this.rewrite = rewrite;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public ASTRewrite getRewrite() {
		return rewrite;
	}
}
