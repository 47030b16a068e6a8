package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated true
 */
public interface UMLClassDiagramPreference extends ClassDiagramPreference {
	/**
	 * @model
	 */
	String getFontName2();

	void setFontName2(String value);

	/**
	 * @model
	 */
	public boolean isShowVisibility2();

	public void setShowVisibility2(boolean value);

	/**
	 * @model
	 */
	public boolean isShowStereotype();

	public void setShowStereotype(boolean value);

	/**
	 * @model
	 */
	public boolean isShowAttributes2();

	public void setShowAttributes2(boolean value);

	/**
	 * @model
	 */
	public boolean isShowOperations2();

	public void setShowOperations2(boolean value);

	/**
	 * @model
	 */
	public boolean isShowKeys();

	public void setShowKeys(boolean value);

	/**
	 * @model
	 */
	public boolean isShowNames();

	public void setShowNames(boolean value);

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
	public int getLineStyle2();

	public void setLineStyle(int value);

	boolean isAutoSize();

	void setAutoSize(boolean value);

	public boolean isEditable();

	public void setEditable(boolean value);

	/**
	 * @model
	 */
	public boolean isShowGrid2();

	public void setShowGrid2(boolean value);

	/**
	 * @model
	 */
	public boolean isSnapToGrid2();

	public void setSnapToGrid2(boolean value);

	/**
	 * @model
	 */
	public boolean isShowLabels();

	public void setShowLabels(boolean value);

	/**
	 * @model
	 */
	public boolean isShowIcons2();

	public void setShowIcons2(boolean value);

	/**
	 * @model
	 */
	public boolean isShowColors();

	public void setShowColors(boolean value);

	/**
	 * @model
	 */
	public boolean isShowShadows();

	public void setShowShadows(boolean value);

	/**
	 * @model
	 */
	public boolean isShowBorders();

	public void setShowBorders(boolean value);
}
