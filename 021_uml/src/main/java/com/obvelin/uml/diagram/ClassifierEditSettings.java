/*
 * Declares the display settings of a classifier shown in a diagram: naming, namespace, alias, Java
 * type and member list, visibility and sort levels, and flags for stereotypes, attributes,
 * operations, inherited-member filtering, editing and the bound UML element. The interface is only
 * getters and setters, so how values are stored or applied is up to the implementation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.Collection;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;

public interface ClassifierEditSettings extends ModelInfo {
	UMLClassDiagramClassifierPreference getPreference();

	int getVisibilityLevel();

	void setVisibilityLevel(int level);

	String getNamespaceName();

	void setNamespaceName(String qualifiedName);

	String getDisplayName();

	void setDisplayName(String value);

	String getAlias();

	void setAlias(String aliasName);

	void setJavaType(IType javaType);

	IType getJavaType();

	/**
	 * Raw collection. Its element type is not declared here.
	 */
	Collection getMembers();

	void setShowStereotypes(boolean value);

	boolean isShowStereotypes();

	void setShowAttributes(boolean value);

	String getQualifiedName();

	void setQualifiedName(String qualifiedName);

	/**
	 * Plain int. The meaning of each sort mode value is not defined in this interface.
	 */
	int getSortMode();

	void setSortMode(int sortMode);

	boolean isShowOperations();

	void setShowOperations(boolean value);

	boolean isFilterInherited();

	void setFilterInherited(boolean filterInherited);

	/**
	 * @return Returns the editable.
	 */
	boolean isEditable();

	/**
	 * @param editable The editable to set.
	 */
	void setEditable(boolean editable);

	/**
	 * Read-only here, since no setter is declared alongside it.
	 */
	boolean isCollapsed();


	/**
	 * @return the modelElement
	 */
	NamedElement getModelElement();

	/**
	 * @param modelElement the modelElement to set
	 */
	void setModelElement(NamedElement modelElement);

	/**
	 * @return the abstract
	 */
	boolean isAbstract();

	boolean isHighlighted();
}
