/*
 * Narrows IJavaBinding for members, adding a default value and initial values taken either from
 * Javadoc plus a text value or from an AST node.
 */
package com.obvelin.uml.common.java.annotations;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Javadoc;

public interface IJavaMemberBinding extends IJavaBinding {

	boolean canUpdate();

	void setInitialValues(Javadoc docs, String initialValue);

	void setInitialValues(ASTNode node);

	IJavaElement getTaggedElement();

	String getDefaultValue();

	IProject getProject();
}
