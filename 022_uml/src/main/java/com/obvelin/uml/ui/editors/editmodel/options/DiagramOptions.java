package com.obvelin.uml.ui.editors.editmodel.options;

import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The options a diagram is created and saved with. Besides its own
 * attributes it keeps named int, boolean and string properties, which are stored in the
 * properties attribute. <!-- end-user-doc -->
 * @model abstract="true"
 * @generated
 */
public interface DiagramOptions extends EObject {
	/**
	 * @model default="true"
	 * @generated
	 */
	boolean isInteractive();

	void setInteractive(boolean value);

	/**
	 * @model
	 * @generated
	 */
	int getLevel();

	void setLevel(int value);

	/**
	 * @model
	 * @generated
	 */
	DiagramSaveOption getSaveOption();

	void setSaveOption(DiagramSaveOption value);

	/**
	 * @model
	 * @generated
	 */
	ShowScope getShowScope();

	void setShowScope(ShowScope value);

	/**
	 * Returns the named properties in their stored form.
	 * @model
	 * @generated
	 */
	String getProperties();

	void setProperties(String value);

	/**
	 * @model default="true"
	 * @generated
	 */
	boolean isAutoName();

	void setAutoName(boolean value);

	/**
	 * Returns the diagram's kind description, kept among the named properties; null when it is
	 * not set.
	 */
	String getDescription();

	void setDescription(String value);

	/**
	 * Returns the int property of the given name, 0 when it is not set.
	 * @model
	 */
	int getIntProperty(String name);

	/**
	 * Returns the boolean property of the given name, false when it is not set.
	 * @model
	 */
	boolean getBooleanProperty(String name);

	/**
	 * Returns the string property of the given name, null when it is not set.
	 * @model
	 */
	String getStringProperty(String name);

	/**
	 * @model
	 */
	void removeProperty(String name);

	/**
	 * @model
	 */
	boolean hasProperty(String name);

	/**
	 * @model
	 */
	void setIntProperty(String name, int value);

	/**
	 * @model
	 */
	void setBooleanProperty(String name, boolean value);

	/**
	 * @model
	 */
	void setStringProperty(String name, String value);

	/**
	 * Copies the attributes and properties of the given options into these.
	 * @model
	 */
	void copyFrom(DiagramOptions another);

	/**
	 * Whether the user is asked which elements to show when the diagram is filled.
	 */
	boolean isShowAll();

	void setShowAll(boolean value);

	/**
	 * Whether the diagram is still to be filled from these options; true until a creation wizard
	 * clears it.
	 */
	boolean isDirty();

	void setDirty(boolean value);

	/**
	 * Whether a new diagram file is saved straight to its resource rather than written through
	 * memory into a VirtualFile.
	 */
	boolean isDirectSave();

	/**
	 * Returns the names of the grouped elements the diagram is filled from.
	 */
	EList getGroups();
} // DiagramOptions
