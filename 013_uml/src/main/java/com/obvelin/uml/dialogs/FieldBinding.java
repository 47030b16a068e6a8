/*
 * Binds a field to its Javadoc and initializer text. Besides the element, the binding may hold a
 * distinct member, which then becomes the tagged element for signatures and project lookups.
 * Javadoc and default value are filled either lazily by loadJavadoc, which reparses the field's
 * own source to find the matching fragment, or eagerly by the setInitialValues methods from an AST
 * the caller already holds. Every path that stores data ends in setJavadoc, after which getJavadoc
 * and getDefaultValue skip the loader.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IJavaMemberBinding;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;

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

public class FieldBinding extends AbstractJavaBinding implements IJavaMemberBinding  {



	/**
	 * Optional member that replaces the element as the tagged element; null means the element
	 * itself is tagged.
	 */
	private IMember member;

	/**
	 * Initializer text of the field; it stays null when no initializer was found.
	 */
	private String defaultValue;

	public FieldBinding() {
		super(null);

	}

	public FieldBinding(IMember member) {
		super(member);

	}

	@Override
	public boolean canUpdate() {
		if (getElement() == null) {
			return false;
		}
		// Updating is refused when a distinct member is tagged; the comparison is by reference.
		if (member != null && getElement() != member) {
			return false;
		}

		return true;
	}

	protected void setMember(IMember member) {
		// Storing the element itself as the member is turned into null, so getTaggedElement and
		// canUpdate treat the binding as untagged.
		if (member == null || !member.equals(getElement())) {
			this.member = member;
		} else {
			this.member = null;
		}
	}

	public FieldBinding(IMember element, IMember member) {
		super(element);
		this.member = member;
	}



	


	


	/**
	 * Returns the element only when it exists and is a field; otherwise null, which sends
	 * loadJavadoc down the plain Javadoc path.
	 */
	protected IField getField() {
		IJavaElement element = getElement();
		if (element != null && element.exists()
				&& element.getElementType() == IJavaElement.FIELD) {
			return (IField) element;
		}
		return null;
	}
	
	@Override
	protected void loadJavadoc() {
		// If element is an attribute load the javaDoc out of the AST, because
		// e.g. grouped fieds in the element, javaDoc can't be
		// determined otherwise.
		IField field = getField();
		if (field != null) {
			String source = JavaModelHelper.getSource(field);
			if (source == null) {
				return;
			}
			// The source is parsed as class body declarations, which the parser wraps in a
			// TypeDeclaration; any other root ends loading with the Javadoc left null.
			ASTParser createParser = ASTParser.newParser(AST.JLS3);
			createParser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
			createParser.setSource(source.toCharArray());

			ASTNode node = createParser.createAST(UMLPlugin.progressMonitor);
			if (node.getNodeType() != ASTNode.TYPE_DECLARATION) {
				return;
			}
			TypeDeclaration unit = (TypeDeclaration) node;
			List bodyDeclarations = unit.bodyDeclarations();
			// A grouped declaration such as int a = 1, b = 2; holds both fragments, and
			// parseFieldDeclaration picks the one named like this field.
			for (Object object : bodyDeclarations) {
				if (object instanceof BodyDeclaration) {
					BodyDeclaration declaration = (BodyDeclaration) object;
					parseFieldDeclaration(declaration, field);
				}
			}

		} else {
			setJavadoc(JavadocUtil.getJavadoc(getTaggedElement()));

		}

	}



	public void setInitialValues(Javadoc javadoc,
			String initialValue) {
		// A Javadoc still attached to a tree is copied, so the stored node has no parent.
		if (javadoc != null && javadoc.getParent() != null) {
			AST ast = javadoc.getAST();
			javadoc = (Javadoc) ASTNode.copySubtree(ast, javadoc);
		}
		setJavadoc(javadoc);
		defaultValue = initialValue;
	}

	public void setInitialValues(ASTNode node) {
		if (node == null) {
			setJavadoc((Javadoc) null);
			return;
		}
		// For a fragment, the enclosing field declaration is used; its initializer is read only
		// when the fragment names this field, otherwise only the shared Javadoc is kept. A
		// fragment outside a field declaration stores nothing, which leaves lazy loading in place.
		if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) node;
			ASTNode parent = node.getParent();
			if (parent.getNodeType() == ASTNode.FIELD_DECLARATION) {
				FieldDeclaration declaration = (FieldDeclaration) parent;
				IField field = getField();
				if (field != null
						&& field.getElementName().equals(
								fragment.getName().getIdentifier())) {
					parseFieldDeclaration(declaration, field);

				} else {
					setJavadoc(declaration.getJavadoc());

				}
			}
		} else if (node instanceof BodyDeclaration) {
			setJavadoc(((BodyDeclaration) node).getJavadoc());
		}

	}

	private void parseFieldDeclaration(BodyDeclaration declaration, IField field) {
		if (declaration.getNodeType() == ASTNode.FIELD_DECLARATION) {
			String fieldName = field.getElementName();

			FieldDeclaration fieldDeclaration = (FieldDeclaration) declaration;

			List fragments = fieldDeclaration.fragments();
			for (Object obj : fragments) {
				if (obj instanceof VariableDeclarationFragment) {
					VariableDeclarationFragment fragment = (VariableDeclarationFragment) obj;
					// Matches the fragment by name; a matching fragment without an initializer is
					// skipped and leaves the default value unchanged.
					if (fieldName.equals(fragment.getName().getIdentifier())) {

						Expression initializer = fragment.getInitializer();
						if (initializer == null) {
							continue;
						}
						String value = initializer.toString();
						String typeName = ElementFilter.getFieldTypeName(field);

						// Quotes a String initializer that is not already enclosed in quotes, so a
						// constant reference NAME becomes "NAME" while a literal "x" is kept as it
						// is.
						if (value != null && isStringField(typeName)
								&& (!value.startsWith("\"")
								|| !value.endsWith("\""))) {
							value = "\"" + value + "\"";
						}
						setDefaultValue(value);

					}
				}
			}
			// The Javadoc belongs to the whole declaration, so it is stored even when no fragment
			// matched.
			setJavadoc(fieldDeclaration.getJavadoc());

		}
	}

	private boolean isStringField(String typeName) {
		// Compares with the fully qualified name java.lang.String; a null type name gives false.
		if (String.class.getName().equals(typeName)) {
			return true;
		}
		return false;
	}

	protected void setDefaultValue(String value) {
		this.defaultValue = value;

	}

	@Override
	public IJavaElement getTaggedElement() {
		if (member == null) {
			return super.getElement();
		}
		return member;
	}

	public String getDefaultValue() {
		// Loads first, because loadJavadoc also fills the default value.
		ensureLoaded();
		return defaultValue;
	}

	
	@Override
	public IProject getProject() {
		// A tagged member decides the project; otherwise the element's project is used.
		if (member != null) {
			return member.getJavaProject().getProject();

		}
		return super.getProject();
	}

	
}
