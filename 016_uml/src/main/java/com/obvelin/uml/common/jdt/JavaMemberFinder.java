/*
 * Finds the declaration node of one Java model member inside a DOM tree by comparing resolved
 * bindings. find stores the member's primary element, lets the tree accept this visitor, then
 * returns memberNode and clears both fields so the instance can be used again. Each visit resolves
 * the node's binding, maps it to its primary Java element and, on a match, records the node and
 * stops descending into it. A binding that cannot be resolved prunes its subtree, so the tree must
 * be built with bindings. Blocks are never entered, so members declared inside method bodies or
 * initializers are not found.
 */
package com.obvelin.uml.common.jdt;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Finds java element's AST node
 */
public class JavaMemberFinder extends ASTVisitor {

	/**
	 * member to look for
	 */
	public IMember member;

	/**
	 * this is the result
	 */
	public ASTNode memberNode;

	/**
	 * @param node
	 * @return boolean
	 */
	public boolean visitType(AbstractTypeDeclaration node) {
		// A matching type stops descent; otherwise true lets its nested types, fields and methods
		// be checked.
		ITypeBinding bdg = node.resolveBinding();
		if (bdg == null) {
			return false;
		}
		IJavaElement cls = bdg.getJavaElement();
		// getPrimaryElement maps a working-copy element to the element it was created from, so it
		// compares equal with the member stored by find.
		cls = cls.getPrimaryElement();
		if (member.equals(cls)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnumDeclaration)
	 */
	public boolean visit(EnumDeclaration node) {
		return visitType(node);
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Block)
	 */
	public final boolean visit(Block node) {
		// Method bodies and initializer blocks are skipped, so local variables and local types are
		// never compared; final keeps subclasses from entering them.
		return false;
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.VariableDeclarationFragment)
	 */
	public boolean visit(VariableDeclarationFragment node) {
		IVariableBinding bdg = node.resolveBinding();
		if (bdg == null) {
			return false;
		}
		IJavaElement elem = bdg.getJavaElement();
		// A fragment whose binding has no Java element cannot match, and its subtree is skipped.
		if (elem == null) {
			return false;
		}
		elem = elem.getPrimaryElement();
		if (member.equals(elem)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
	 */
	public boolean visit(MethodDeclaration node) {
		return visitMethod(node, node.resolveBinding());
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnumConstantDeclaration)
	 */
	public boolean visit(EnumConstantDeclaration node) {
		// Enum constants resolve through resolveVariable, since their binding is a variable
		// binding.
		IVariableBinding bdg = node.resolveVariable();
		if (bdg == null) {
			return false;
		}
		IJavaElement elem = bdg.getJavaElement();
		elem = elem.getPrimaryElement();
		if (member.equals(elem)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.TypeDeclaration)
	 */
	public boolean visit(TypeDeclaration node) {
		return visitType(node);
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.AnnotationTypeDeclaration)
	 */
	public boolean visit(AnnotationTypeDeclaration node) {
		return visitType(node);
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration)
	 */
	public boolean visit(AnnotationTypeMemberDeclaration node) {
		return visitMethod(node, node.resolveBinding());
	}

	/**
	 * Shared by method and annotation member declarations. With no match, true lets parameters and
	 * other children be visited, while the body Block is still pruned.
	 */
	private boolean visitMethod(ASTNode node, IMethodBinding bdg) {
		if (bdg == null) {
			return false;
		}
		IJavaElement meth = bdg.getJavaElement();
		meth = meth.getPrimaryElement();
		if (member.equals(meth)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	public ASTNode find(ASTNode startingPoint, IMember member) {
		// Both the target and each binding's element are reduced to primary elements, so equals
		// also works when a working copy is involved.
		this.member = (IMember) member.getPrimaryElement();
		startingPoint.accept(this);
		ASTNode result = memberNode;
		// Clearing the fields keeps one call's result and target out of the next call.
		memberNode = null;
		this.member = null;
		return result;
	}
}
