/*
 * Helpers for editing type declarations through an ASTRewrite. They choose which child list of a
 * type declaration a node belongs in, append a node to that list, and split a field declaration
 * with several variables into one declaration per variable.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;

public class FieldDeclarationRewriter {
	
	/**
	 * Type and enum declarations give the enum-constants list for enum constant children and the
	 * body declarations list for anything else. Annotation types always give body declarations,
	 * and any other node gives null.
	 */
	public static ChildListPropertyDescriptor getChildListProperty(ASTNode node, int childNodeType) {
		switch (node.getNodeType()) {
			case ASTNode.TYPE_DECLARATION:
			case ASTNode.ENUM_DECLARATION:
				if (childNodeType == ASTNode.ENUM_CONSTANT_DECLARATION) {
					return EnumDeclaration.ENUM_CONSTANTS_PROPERTY;
				}
				break;
			case ASTNode.ANNOTATION_TYPE_DECLARATION:
				break;
			default:
				return null;
		}
		return ((AbstractTypeDeclaration) node).getBodyDeclarationsProperty();
	}
	
	/**
	 * The child is placed after the list's existing elements and after any insertions recorded
	 * earlier.
	 */
	public static void insertAsLastChild(ASTRewrite rewrite, ASTNode parent, ASTNode child) {
		ListRewrite listRewrite= rewrite.getListRewrite(parent, getChildListProperty(parent, child.getNodeType()));
		listRewrite.insertLast(child, null);
	}
	
	/**
	 * For example, "private int a, b, c;" keeps a in the original declaration, and declarations
	 * for b and c are inserted after it in that order. A declaration with a single variable is
	 * left as it is.
	 */
	public static void splitFieldDeclaration(ASTRewrite rewrite, FieldDeclaration decl) {
		Object[] fragments= decl.fragments().toArray();
		ASTNode insertParent= decl.getParent();
		
		ListRewrite fragmentListRewriter= rewrite.getListRewrite(decl, FieldDeclaration.FRAGMENTS_PROPERTY);
		ListRewrite insertListRewriter= rewrite.getListRewrite(insertParent, getChildListProperty(insertParent, decl.getNodeType()));
		
		FieldDeclaration last= decl;
		for (int i= 1; i < fragments.length; i++) {
			VariableDeclarationFragment frag= (VariableDeclarationFragment) fragments[i];
			fragmentListRewriter.remove(frag, null);
			
			FieldDeclaration newDecl= (FieldDeclaration) rewrite.getAST().createInstance(decl.getNodeType());
			newDecl.setFlags(decl.getFlags());
			if (decl.getJavadoc() != null)
				newDecl.setJavadoc((Javadoc) rewrite.createCopyTarget(decl.getJavadoc()));
			// Copy targets reuse the original text of the type, the Javadoc, the fragment and the
			// modifiers rather than building new nodes.
			newDecl.setType((Type) rewrite.createCopyTarget(decl.getType()));
			newDecl.fragments().add(rewrite.createCopyTarget(frag));
		
			List modifiers= decl.modifiers();
			if (!modifiers.isEmpty()) {
				List newModifiers= new ArrayList();
				for (Iterator iter= modifiers.iterator(); iter.hasNext();) {
					newModifiers.add(rewrite.createCopyTarget((ASTNode) iter.next()));
				}
				newDecl.modifiers().addAll(newModifiers);
			}
			
			// Each insertion follows the previous new declaration, which keeps the variables in
			// source order.
			insertListRewriter.insertAfter(newDecl, last, null);
			last= newDecl;
		}
	}
	
}
