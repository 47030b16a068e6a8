/*
 * Keeps the default value and Javadoc of a Java member, filled either by parsing the field's own
 * source with JDT or from AST nodes handed in by a caller. An optional override member replaces
 * the wrapped element as the tagged element and as the source of the project. While the override
 * is a different object from the element, canUpdate reports false. getDefaultValue calls
 * ensureResolved before returning the stored value.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IJavaMemberBinding;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class FieldValueBinding extends JavaElementBinding implements IJavaMemberBinding {

	private String defaultValue;

	private IMember overrideMember;

	public FieldValueBinding() {
		super(null);
	}

	public FieldValueBinding(IMember field) {
		super(field);
	}

	@Override
	public boolean canUpdate() {
		if (getElement() == null) {
			return false;
		}

		if (overrideMember != null) {
			// This is a reference comparison, so an override that is equal to the element but is a
			// distinct object still makes this return false.
			if (getElement() != overrideMember) {
				return false;
			}
		}

		return true;
	}

	public void setOverrideMember(IMember overrideMember) {
		// An override equal to the element is stored as null, so getTaggedElement and getProject
		// fall back to the element itself.
		if (overrideMember != null && overrideMember.equals(getElement())) {
			this.overrideMember = null;
		} else {
			this.overrideMember = overrideMember;
		}
	}

	public FieldValueBinding(IMember field, IMember overrideMember) {
		super(field);
		this.overrideMember = overrideMember;
	}

	public IField getField() {
		IJavaElement element = getElement();
		// Returns null when there is no element, when the element no longer exists, or when it is
		// a member other than a field, such as a method.
		if (element != null && element.exists() && element.getElementType() == IJavaElement.FIELD)
			return (IField) element;
		return null;
	}

	@Override
	public void resolveValues() {
		IField field = getField();
		if (field != null) {
			String source = JavaTypeUtil.getSource(field);
			if (source != null) {
				// Class-body-declaration mode lets the bare field source parse on its own. JDT
				// wraps the result in a TypeDeclaration, which is why the node type is checked
				// before the cast.
				ASTParser parser = ASTParser.newParser(AST.JLS3);
				parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
				parser.setSource(source.toCharArray());
				ASTNode node = parser.createAST(UMLPlugin.progressMonitor);
				if (node.getNodeType() == ASTNode.TYPE_DECLARATION) {
					TypeDeclaration type = (TypeDeclaration) node;
					List<BodyDeclaration> declarations = (List<BodyDeclaration>) type.bodyDeclarations();
					for (BodyDeclaration declaration : declarations) {
						collectFieldInitializer(declaration, field);
					}
				}
			}
		} else {
			// With no usable field, only the Javadoc of the tagged element is applied, and the
			// default value is left as it was.
			IJavaElement element = getTaggedElement();

			Javadoc javadoc = JavadocHelper.getJavadoc(element);
			applyJavadoc(javadoc);
		}
	}

	public void setInitialValues(Javadoc javadoc, String initialValue) {
		// copySubtree gives an unparented copy in the same AST, because a JDT node that already
		// has a parent cannot be attached to another one.
		if (javadoc != null && javadoc.getParent() != null) {
			AST ast = javadoc.getAST();
			javadoc = (Javadoc) ASTNode.copySubtree(ast, javadoc);
		}
		applyJavadoc(javadoc);

		this.defaultValue = initialValue;
	}

	private void collectFieldInitializer(BodyDeclaration declaration, IField field) {
		if (declaration.getNodeType() == ASTNode.FIELD_DECLARATION) {
			String name = field.getElementName();
			FieldDeclaration fd = (FieldDeclaration) declaration;
			List<VariableDeclarationFragment> fragments = (List<VariableDeclarationFragment>) fd.fragments();
			for (VariableDeclarationFragment fragment : fragments) {
				if (name.equals(fragment.getName().getIdentifier())) {
					Expression expression = fragment.getInitializer();
					if (expression != null) {
						String value = expression.toString();
						String typeSig = JavaTypeUtil.getTypeName(field);
						// A String field whose initializer is not quoted at both ends gets quotes
						// added. For example, an initializer NAME becomes "NAME", while "abc" is
						// kept as it is.
						if (value != null && String.class.getName().equals(typeSig) && (!(value.startsWith("\"") && value.endsWith("\"")))) {
							setDefaultValue("\"" + value + "\"");
						} else {
							setDefaultValue(value);
						}
					}
				}

			}
			// Runs for every field declaration passed in, even when no fragment matched the field
			// name.
			Javadoc javadoc = fd.getJavadoc();
			applyJavadoc(javadoc);
		}
	}

	public void setInitialValues(ASTNode envNode) {
		if (envNode == null) {
			applyJavadoc((Javadoc) null);
			return;
		}
		// A fragment whose parent is not a field declaration, such as a local variable, leaves the
		// binding unchanged. So does any node that is neither a fragment nor a body declaration.
		if (envNode.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) envNode;
			ASTNode parent = envNode.getParent();
			if (parent.getNodeType() == ASTNode.FIELD_DECLARATION) {
				FieldDeclaration fd = (FieldDeclaration) parent;
				IField field = getField();
				// Only the fragment naming this binding's own field contributes an initializer. A
				// sibling fragment, or a fragment of another field, contributes only its
				// declaration's Javadoc.
				if (field != null && field.getElementName().equals(fragment.getName().getIdentifier())) {
					collectFieldInitializer(fd, field);
				} else {
					Javadoc javadoc = fd.getJavadoc();
					applyJavadoc(javadoc);
				}
			}
		} else if (envNode instanceof BodyDeclaration) {
			BodyDeclaration declaration = (BodyDeclaration) envNode;
			Javadoc javadoc = declaration.getJavadoc();
			applyJavadoc(javadoc);
		}

	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public IJavaElement getTaggedElement() {
		if (overrideMember == null)
			return super.getElement();
		else
			return overrideMember;
	}

	public String getDefaultValue() {
		ensureResolved();
		return defaultValue;
	}

	@Override
	public IProject getProject() {
		IProject project = null;
		if (overrideMember != null) {
			project = overrideMember.getJavaProject().getProject();
		} else {
			project = super.getProject();
		}
		return project;
	}

}
