/*
 * Binds a Java member to its Javadoc and, for fields, to the initializer text used as a default
 * value. These values come either from parsing the field's own source in parseFieldSource or from
 * an AST node or Javadoc passed to the setInitialValues overloads; readFieldInitializer handles
 * the field case for both routes. An optional tagged member can stand in for the bound element. It
 * then supplies the project and the element whose Javadoc is looked up, and its presence limits
 * canUpdate.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IJavaMemberBinding;

import java.util.Iterator;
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

public class MemberJavadocBinding extends ElementBinding implements IJavaMemberBinding {

	public MemberJavadocBinding() {
		super(null);
	}

	public MemberJavadocBinding(IMember member) {
		super(member);
	}

	/**
	 * Updating needs a bound element, and it is refused when a tagged member is set that is not
	 * the same object as the bound element.
	 */
	public boolean canUpdate() {
		if (getElement() == null)
			return false;
		if (taggedMember != null && getElement() != taggedMember)
			return false;
		return true;
	}

	/**
	 * A member equal to the bound element is stored as null, so getTaggedElement and getProject
	 * fall back to the bound element instead of treating it as a separate member.
	 */
	public void setTaggedMember(IMember member) {
		if (member != null && member.equals(getElement()))
			taggedMember = null;
		else
			taggedMember = member;
	}

	public MemberJavadocBinding(IMember member, IMember taggedMember) {
		super(member);
		this.taggedMember = taggedMember;
	}

	/**
	 * Returns null when there is no element, when the element no longer exists, or when it is a
	 * member other than a field, such as a method.
	 */
	public IField getField() {
		IJavaElement element = getElement();
		if (element != null && element.exists()
				&& element.getElementType() == IJavaElement.FIELD)
			return (IField) element;
		return null;
	}

	/**
	 * The source is parsed as class body declarations, which JDT wraps in a TypeDeclaration, and
	 * every declaration in it goes through readFieldInitializer. When the element is not a field,
	 * the Javadoc is fetched for the tagged element instead. If the field source is unavailable or
	 * parses to another node type, nothing is changed.
	 */
	public void parseFieldSource() {
		IField field = getField();
		if (field != null) {
			String fieldSource = JavaModelHelper.getSource(field);
			if (fieldSource != null) {
				ASTParser parser = ASTParser.newParser(AST.JLS3);
				parser.setKind(ASTParser.K_CLASS_BODY_DECLARATIONS);
				parser.setSource(fieldSource.toCharArray());
				ASTNode node = parser.createAST(UMLPlugin.progressMonitor);
				if (node.getNodeType() == ASTNode.TYPE_DECLARATION) {
					TypeDeclaration unit = (TypeDeclaration) node;
					List dec = unit.bodyDeclarations();
					for (Iterator iter = dec.iterator(); iter.hasNext();) {
						readFieldInitializer((BodyDeclaration) iter.next(),
								field);
					}
					return;
				}
			}
		} else
			setJavadoc(JavadocHelperFactory.getJavadoc(getTaggedElement()));
		return;
	}

	/**
	 * A Javadoc that already sits in a tree is copied first, because a JDT node can have only one
	 * parent. The value is stored directly, bypassing setDefaultValue.
	 */
	public void setInitialValues(Javadoc doc, String value) {
		if (doc != null && doc.getParent() != null)
			doc = (Javadoc) ASTNode.copySubtree(doc.getAST(), doc);
		setJavadoc(doc);
		defaultValue = value;
	}

	/**
	 * Only field declarations are read. The fragment whose name matches the field supplies the
	 * default value. When the field's type name is exactly java.lang.String, an initializer
	 * without surrounding quotes is wrapped in them, so NAME becomes "NAME" while "abc" stays
	 * unchanged. The declaration's Javadoc is set even if no fragment matches.
	 */
	private void readFieldInitializer(BodyDeclaration bd, IField field) {
		if (bd.getNodeType() == ASTNode.FIELD_DECLARATION) {
			String fieldName = field.getElementName();
			FieldDeclaration fd = (FieldDeclaration) bd;
			List fragments = fd.fragments();
			for (Iterator iter2 = fragments.iterator(); iter2.hasNext();) {
				VariableDeclarationFragment df = (VariableDeclarationFragment) iter2
						.next();
				if (fieldName.equals(df.getName().getIdentifier())) {
					Expression exp = df.getInitializer();
					if (exp != null) {
						String initialValue = exp.toString();
						String fieldType = SourceUtil.getTypeName(field);
						// if type is String then ensure quotes added
						if (initialValue != null) {
							// The String class is looked up once and cached in the static field.
							if (stringClass == null) {
								try {
									stringClass = Class.forName("java.lang.String"); //$NON-NLS-1$
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
							}
							if (stringClass.getName().equals(fieldType)
									&& (!initialValue.startsWith("\"") || !initialValue.endsWith("\""))) //$NON-NLS-1$ 
								initialValue = "\"" + initialValue + "\""; //$NON-NLS-1$ //$NON-NLS-2$
						}
						setDefaultValue(initialValue);
					}
				}
			}
			setJavadoc(fd.getJavadoc());
		}
	}

	/**
	 * Null clears the Javadoc. For a variable fragment the enclosing field declaration is used: a
	 * name that matches the bound field also reads its initializer, and any other name takes only
	 * the Javadoc. Other body declarations supply their Javadoc, and any other node is ignored.
	 */
	public void setInitialValues(ASTNode node) {
		if (node == null) {
			setJavadoc((Javadoc) null);
			return;
		}
		if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			VariableDeclarationFragment df = (VariableDeclarationFragment) node;
			node = node.getParent();
			if (node.getNodeType() == ASTNode.FIELD_DECLARATION) {
				FieldDeclaration fd = (FieldDeclaration) node;
				IField field = getField();
				if (field != null
						&& field.getElementName().equals(
								df.getName().getIdentifier()))
					readFieldInitializer(fd, field);
				else
					setJavadoc(fd.getJavadoc());
			}
		} else if (node instanceof BodyDeclaration) {
			BodyDeclaration bd = (BodyDeclaration) node;
			setJavadoc(bd.getJavadoc());
		}
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	private IMember taggedMember;

	private String defaultValue;

	/**
	 * Falls back to the bound element when no tagged member is set.
	 */
	public IJavaElement getTaggedElement() {
		if(taggedMember==null)
			return super.getElement();
		else
			return taggedMember;
	}

	public String getDefaultValue() {
		ensureLoaded();
		return defaultValue;
	}

	public static Class stringClass;
	
	/**
	 * A tagged member's own Java project takes precedence over the bound element's project.
	 */
	@Override
	public IProject getProject() {
		if(taggedMember!=null)
			return taggedMember.getJavaProject().getProject();
		else
			return super.getProject();
	}
	
}
