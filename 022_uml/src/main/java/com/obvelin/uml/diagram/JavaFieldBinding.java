/*
 * Binds a Java field to its Javadoc and initializer text, which load reads by parsing the field's
 * source with the JDT DOM parser. getDefaultValue calls ensureLoaded before returning the cached
 * value, and the setInitialValues methods fill the same state directly from AST nodes already at
 * hand. An optional override member, when set and different from the bound element, blocks updates
 * and supplies the tagged element and project instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IJavaMemberBinding;

import java.util.Iterator;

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

public class JavaFieldBinding extends AbstractJavaBinding implements
		IJavaMemberBinding {

	/**
	 * The initializer expression of the field. Use getDefaultValue() to read
	 * it, since it is loaded lazily.
	 */
	private String defaultValue;

	/**
	 * Member that stands in for the bound element for tagging and project lookup; null when none.
	 */
	private IMember overrideMember;

	public JavaFieldBinding() {
		super(null);
	}

	public JavaFieldBinding(IMember member) {
		super(member);
	}

	public JavaFieldBinding(IMember member, IMember override) {
		super(member);
		overrideMember = override;
	}

	public void setOverrideMember(IMember member) {
		// Passing the bound element itself clears the override, so canUpdate does not refuse it.
		if (member != null && member.equals(getElement())) {
			overrideMember = null;
		} else {
			overrideMember = member;
		}
	}

	public IField getField() {
		IJavaElement element = getElement();
		if (element == null || !element.exists()
				|| element.getElementType() != IJavaElement.FIELD)
			return null;
		return (IField) element;
	}

	@Override
	public void load() {
		IField field = getField();
		// Without an existing field only the Javadoc is read, from the tagged element; the default
		// value is left as it was.
		if (field == null) {
			setJavadoc(JavadocHelpers.getJavadoc(getTaggedElement()));
			return;
		}

		String source = JavaModelHelper.getSource(field);
		// No source available leaves both values unchanged.
		if (source == null)
			return;

		// Parse the field source as class body declarations
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
		parser.setSource(source.toCharArray());
		ASTNode node = parser.createAST(UMLPlugin.progressMonitor);

		// Parsing body declarations wraps them in a TypeDeclaration; any other result leaves the
		// values unset.
		if (node.getNodeType() != ASTNode.TYPE_DECLARATION) {
			return;
		}
		TypeDeclaration declaration = (TypeDeclaration) node;

		for (Iterator it = declaration.bodyDeclarations().iterator(); it
				.hasNext();) {
			BodyDeclaration next = (BodyDeclaration) it.next();
			// Every field declaration in the source is visited and each overwrites the Javadoc, so
			// the last one wins.
			extractFieldInitializer(next, field);
		}

	}

	@SuppressWarnings("unchecked")
	public void setInitialValues(Javadoc doc, String defaultValue) {
		// A Javadoc still attached to a tree is copied, so the binding works with an unparented
		// node.
		if (doc != null && doc.getParent() != null) {
			// Clone it.
			doc = (Javadoc) ASTNode.copySubtree(doc.getAST(), doc);
		}
		setJavadoc(doc);
		setDefaultValue(defaultValue);
	}

	private void extractFieldInitializer(BodyDeclaration declaration,
			IField field) {
		if (declaration.getNodeType() != ASTNode.FIELD_DECLARATION)
			return;

		String fieldName = field.getElementName();
		FieldDeclaration fieldDeclaration = (FieldDeclaration) declaration;
		for (Iterator it = fieldDeclaration.fragments().iterator(); it
				.hasNext();) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) it
					.next();
			// Only the fragment named like the field sets the default value; for int a = 1, b = 2;
			// bound to b, the value is 2.
			if (fieldName.equals(fragment.getName().getIdentifier())) {
				Expression exp = fragment.getInitializer();
				if (exp != null) {
				 	String expStr = exp.toString();
				 	String fieldTypeName = ElementFilter.getFieldTypeName(field);
				 	// String fields get quotes when the initializer is not a quoted literal: an
				 	// initializer PREFIX becomes "PREFIX", while "abc" is kept.
				 	if (expStr != null
				 			&& String.class.getName().equals(fieldTypeName)) {
				 		if (!(expStr.startsWith("\"") && expStr.endsWith("\""))) {
				 			expStr = "\"" + expStr + "\"";
				 		}
					}	
					setDefaultValue(expStr);
				}
			}
		}
		setJavadoc(fieldDeclaration.getJavadoc());
	}

	public void setInitialValues(ASTNode node) {
		// A null node clears the Javadoc but leaves the default value.
		if (node == null) {
			setJavadoc((Javadoc) null);
			return;
		}

		if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) node;
			ASTNode parentNode = node.getParent();
			// Fragments outside a field declaration, such as local variables, change nothing.
			if (parentNode.getNodeType() == ASTNode.FIELD_DECLARATION) {
				FieldDeclaration fd = (FieldDeclaration) parentNode;
				IField field = getField();
				if (field != null
						&& field.getElementName().equals(
								fragment.getName().getIdentifier())) {
					extractFieldInitializer(fd, field);
				} else {
					setJavadoc(fd.getJavadoc());
				}
			}
		} else if (node instanceof BodyDeclaration) {
			setJavadoc(((BodyDeclaration) node).getJavadoc());
		}
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public boolean canUpdate() {
		if (getElement() == null) {
			return false;
		}

		// Identity comparison: any override that is not the very same element object blocks
		// updates.
		if (overrideMember != null && getElement() != overrideMember) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the override member when one is set, otherwise the bound
	 * element.
	 */
	@Override
	public IJavaElement getTaggedElement() {
		if (overrideMember == null) {
			return super.getElement();
		}
		return overrideMember;
	}

	public String getDefaultValue() {
		ensureLoaded();
		return defaultValue;
	}

	@Override
	public IProject getProject() {
		if (overrideMember != null) {
			return overrideMember.getJavaProject().getProject();
		}
		return super.getProject();
	}
}
