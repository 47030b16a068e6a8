package com.obvelin.uml.ui.editors.editmodel;

/**
 * @generated
 */
public interface UseCaseItemEditModel extends ClassifierEditModel {

	/**
	 * @model
	 */
	public String getStereotype2();

	/**
	 * @model
	 */
	public void setStereotype2(String value);

	void edit();

}
