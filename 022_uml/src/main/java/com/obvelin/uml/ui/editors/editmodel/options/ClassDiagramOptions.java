package com.obvelin.uml.ui.editors.editmodel.options;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> The options of a class diagram: which wires it shows, how deep it
 * navigates, its cycle groups and its package configuration. <!-- end-user-doc -->
 * @model
 * @generated
 */
public interface ClassDiagramOptions extends DiagramOptions {
	/**
	 * Returns the stored dependency cycles, each a list of element names.
	 */
	List[] getCycles();

	/**
	 * Returns the wire options, a combination of the WireShowOption flags.
	 * @model transient="true" volatile="true"
	 * @generated
	 */
	int getVisibilityLevel();

	void setVisibilityLevel(int value);

	/**
	 * @model transient="true" volatile="true"
	 * @generated
	 */
	int getNavigationLevel();

	void setNavigationLevel(int value);

	/**
	 * Returns the cycle groups. The list contents are of type
	 * {@link com.obvelin.uml.ui.editors.editmodel.options.Group}.
	 * @model type="com.obvelin.uml.ui.editors.editmodel.options.Group" containment="true"
	 * @generated
	 */
	EList getMetaPackageConfigurations();

	/**
	 * @model containment="true"
	 * @generated
	 */
	MetaPackageConfiguration getMetaPackageConfiguration();

	void setMetaPackageConfiguration(MetaPackageConfiguration value);

	/**
	 * Stores the names of the grouped elements; they come back as the cycle group.
	 */
	void setGroups(EList names);

	/**
	 * Stores the names of the hidden dependencies.
	 */
	void setHiddenElements(EList names);

	/**
	 * Returns the names stored by setHiddenElements.
	 */
	EList getHiddenElements();

	/**
	 * Stores the names of the grouped elements that are shown shadowed.
	 */
	void setExcludedElements(EList names);

	/**
	 * Returns the names stored by setExcludedElements.
	 */
	List getExcludedElements();

	/**
	 * Marks the resource holding these options as modified.
	 */
	void markDirty();

	/**
	 * Returns the letters of the wires shown: a, i and d.
	 */
	String getTitle();

	boolean isShowOperations();

	void setShowAttributes(boolean value);

	void setShowOperations(boolean value);

	void setLayout(int value);

	void setShowInherited(boolean value);

	/**
	 * Records whether the derive (inheritance) dependencies were chosen for the cycle search.
	 */
	void setDerive(boolean value);

	void setCreator(String value);

	boolean isShowStereotypes();
} // ClassDiagramOptions
