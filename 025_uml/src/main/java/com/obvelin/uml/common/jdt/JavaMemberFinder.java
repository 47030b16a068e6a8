/*
 * Searches a parsed Java AST for the declaration node that matches one Java model member, such as
 * a type, field, method or enum constant. find stores the member's primary element and lets the
 * visitor walk the tree. The visitor compares each declaration's resolved binding element with
 * that member. find then clears its state and returns the match or null. The tree must be parsed
 * with bindings resolved, or no declaration resolves and nothing is found.
 */
package com.obvelin.uml.common.jdt;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class JavaMemberFinder extends ASTVisitor {
	public IMember member;

	public ASTNode memberNode;

	@Override
	public boolean visit(EnumDeclaration node) {
		return visitType(node);
	}

	/**
	 * Returning false on a match stops descent into that type. Returning true otherwise lets
	 * nested types and members be checked. A type without a binding is skipped together with
	 * everything inside it.
	 */
	public boolean visitType(AbstractTypeDeclaration node) {
		ITypeBinding binding = node.resolveBinding();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		javaElement = javaElement.getPrimaryElement();
		if (member.equals(javaElement)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	/**
	 * Skipping blocks keeps the walk out of method bodies and initializers, so local variables and
	 * local classes are never compared.
	 */
	public final boolean visit(Block node) {
		return false;
	}

	@Override
	public boolean visit(VariableDeclarationFragment node) {
		IVariableBinding binding = node.resolveBinding();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		if (javaElement == null) {
			return false;
		}
		javaElement = javaElement.getPrimaryElement();
		if (member.equals(javaElement)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	@Override
	public boolean visit(MethodDeclaration node) {
		IMethodBinding binding = node.resolveBinding();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		javaElement = javaElement.getPrimaryElement();
		if (member.equals(javaElement)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	@Override
	public boolean visit(EnumConstantDeclaration node) {
		IVariableBinding binding = node.resolveVariable();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		javaElement = javaElement.getPrimaryElement();
		if (member.equals(javaElement)) {
			memberNode = node;
			return false;
		}
		return true;
	}

	@Override
	public boolean visit(TypeDeclaration node) {
		return visitType(node);
	}

	@Override
	public boolean visit(AnnotationTypeDeclaration node) {
		return visitType(node);
	}

	/**
	 * The fields are reset after each search, so one instance can be reused, but not by two
	 * searches at once.
	 */
	public ASTNode find(ASTNode body, IMember member) {
		this.member = (IMember) member.getPrimaryElement();
		body.accept(this);
		ASTNode ret = memberNode;
		memberNode = null;
		this.member = null;
		return ret;
	}
}
