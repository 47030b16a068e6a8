package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated true
 */
public interface UMLClassDiagramClassifierPreference extends
		ClassDiagramClassifierPreference {
	/**
	 * @model
	 */
	String getNameFormat();

	void setNameFormat(String value);

	/**
	 * @model
	 */
	public boolean isShowVisibility();

	public void setShowVisibility(boolean value);

	/**
	 * @model
	 */
	public boolean isShowStereotype();

	public void setShowStereotype(boolean value);

	/**
	 * @model
	 */
	public boolean isShowAttributes3();

	public void setShowAttributes3(boolean value);

	/**
	 * @model
	 */
	public boolean isShowOperations3();

	public void setShowOperations3(boolean value);

	/**
	 * @model
	 */
	public boolean isShowKeys();

	public void setShowKeys(boolean value);

	/**
	 * @model
	 */
	public boolean isShowNames2();

	public void setShowNames2(boolean value);

	/**
	 * @model
	 */
	public boolean isShowSignature();

	public void setShowSignature(boolean value);

	/**
	 * @model
	 */
	public boolean isShowMultiplicity();

	public void setShowMultiplicity(boolean value);

	/**
	 * @model
	 */
	public boolean isShowDefaults();

	public void setShowDefaults(boolean value);

	/**
	 * @model
	 */
	public boolean isShowTags();

	public void setShowTags(boolean value);

	/**
	 * @model
	 */
	public boolean isShowNotes();

	public void setShowNotes(boolean value);

	/**
	 * @model
	 */
	public boolean isShowInherited();

	public void setShowInherited(boolean value);

	/**
	 * @model
	 */
	public boolean isShowPackage();

	public void setShowPackage(boolean value);

	/**
	 * @model
	 */
	public boolean isShowCompartments();

	public void setShowCompartments(boolean value);

	boolean isShowDocumentation();

	void setShowDocumentation(boolean value);

	/**
	 * @model
	 */
	public int getTextAlignment();

	public void setTextAlignment(int value);

	boolean isAutoSize();

	void setAutoSize(boolean value);

	public boolean isEditable();

	public void setEditable(boolean value);

	void copyFrom(DiagramPreference preference);

}
