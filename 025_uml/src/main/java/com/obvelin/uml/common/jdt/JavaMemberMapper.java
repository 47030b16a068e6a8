/*
 * Builds a map from Java model elements to their declaration nodes in one AST, covering types,
 * fields, methods and enum constants. binds creates a fresh map, lets the visitor fill it in a
 * single walk, then detaches and returns it. Each key is the primary element of a resolved
 * binding, so nodes without a binding are left out.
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

public class JavaMemberMapper extends ASTVisitor {
	public Map mapper;

	public JavaMemberMapper() {
	}

	@Override
	public boolean visit(EnumDeclaration node) {
		return visitType(node);
	}

	/**
	 * Returns true so the members of the type are also visited and mapped.
	 */
	public boolean visitType(AbstractTypeDeclaration parent) {
		ITypeBinding binding = parent.resolveBinding();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		IJavaElement type = javaElement.getPrimaryElement();
		mapper.put(type.getPrimaryElement(), parent);
		return true;
	}

	@Override
	public boolean visit(Block node) {
		return false;
	}

	@Override
	public boolean visit(VariableDeclarationFragment node) {
		ASTNode parent = node.getParent();
		// Only field fragments are mapped; a declaration such as int a, b; yields two entries, one
		// per fragment.
		if (parent == null || parent.getNodeType() != ASTNode.FIELD_DECLARATION) {
			return false;
		}
		IVariableBinding binding = node.resolveBinding();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		if (javaElement == null) {
			return false;
		}
		mapper.put(javaElement.getPrimaryElement(), node);
		// Returning false keeps the walk out of the initializer expression.
		return false;
	}

	@Override
	public boolean visit(MethodDeclaration node) {
		IMethodBinding binding = node.resolveBinding();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		IJavaElement method = javaElement.getPrimaryElement();
		mapper.put(method.getPrimaryElement(), node);
		// Parameters and the body are not visited, so nothing declared inside a method is mapped.
		return false;
	}

	@Override
	public boolean visit(EnumConstantDeclaration node) {
		IVariableBinding binding = node.resolveVariable();
		if (binding == null) {
			return false;
		}
		IJavaElement javaElement = binding.getJavaElement();
		IJavaElement enumElement = javaElement.getPrimaryElement();
		mapper.put(enumElement.getPrimaryElement(), node);
		return false;
	}

	@Override
	public boolean visit(TypeDeclaration node) {
		return visitType(node);
	}

	@Override
	public boolean visit(AnnotationTypeDeclaration node) {
		return visitType(node);
	}

	public Map binds(ASTNode body) {
		this.mapper = new HashMap();
		body.accept(this);
		// The field is cleared so the instance keeps no reference to the returned map, and each
		// call starts from an empty one.
		Map ret = mapper;
		mapper = null;
		return ret;
	}

}
