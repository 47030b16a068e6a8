/*
 * Builds, in one traversal, a map from each primary Java element to the DOM node that declares it.
 * The mapped kinds are types, annotation types, enums, methods, enum constants and field
 * fragments. binds puts a fresh HashMap in the public mapper field, runs the traversal and returns
 * the map after clearing the field, so visits depend on binds having set it. Type visits return
 * true so nested members are reached, while member visits return false. Blocks are never entered,
 * so nothing declared inside a body is mapped.
 */
package com.obvelin.uml.common.jdt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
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

/**
 * Maps java element to its DOM node
 */
public class JavaMemberMapper extends ASTVisitor {

	/**
	 * Non-null only while binds runs; keys are primary elements, so a later node with an equal key
	 * replaces an earlier one.
	 */
	public Map mapper;

	/**
	 * @param node
	 * @return boolean
	 */
	public boolean visitType(AbstractTypeDeclaration node) {
		ITypeBinding bdg = node.resolveBinding();
		if (bdg == null) {
			return false;
		}
		IJavaElement cls = bdg.getJavaElement();
		cls = cls.getPrimaryElement();
		// Returning true after recording the type lets its fields, methods and member types be
		// mapped too.
		mapper.put(cls.getPrimaryElement(), node);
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
	public boolean visit(Block node) {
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
		ASTNode fieldNode = node.getParent();
		// Only fragments of field declarations are mapped; fragments under variable declaration
		// statements or expressions are ignored.
		if (fieldNode == null || fieldNode.getNodeType() != ASTNode.FIELD_DECLARATION) {
			return false;
		}
		IVariableBinding bdg = node.resolveBinding();
		if (bdg == null) {
			return false;
		}
		IJavaElement elem = bdg.getJavaElement();
		if (elem == null) {
			return false;
		}
		mapper.put(elem.getPrimaryElement(), node);
		// false keeps initializer expressions, including any anonymous classes in them, out of the
		// map.
		return false;
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
	 */
	public boolean visit(MethodDeclaration node) {
		IMethodBinding bdg = node.resolveBinding();
		if (bdg == null) {
			return false;
		}
		IJavaElement meth = bdg.getJavaElement();
		meth = meth.getPrimaryElement();
		mapper.put(meth.getPrimaryElement(), node);
		// false stops at the method, so its parameters and anything in its body are not visited.
		return false;
	}

	/**
	 * (non-JavaDoc)
	 * 
	 * @param node
	 * @return boolean
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.EnumConstantDeclaration)
	 */
	public boolean visit(EnumConstantDeclaration node) {
		IVariableBinding bdg = node.resolveVariable();
		if (bdg == null) {
			return false;
		}
		IJavaElement elem = bdg.getJavaElement();
		elem = elem.getPrimaryElement();
		mapper.put(elem.getPrimaryElement(), node);
		// false leaves any class body of the constant out of the map.
		return false;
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

	public Map binds(ASTNode startingPoint) {
		// A fresh map for each call means a map returned earlier is not shared with or changed by
		// later calls.
		this.mapper = new HashMap();
		startingPoint.accept(this);
		Map result = this.mapper;
		mapper = null;
		return result;
	}
}
