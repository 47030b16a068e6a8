package com.obvelin.uml.ui.editors.editmodel;

import java.util.ArrayList;

/**
 * @generated
 */
public interface UseCaseEditModel extends UseCaseItemEditModel {

	public boolean isVisible();

	/**
	 * @model
	 */
	public void setAbstract(boolean value);

	/**
	 * @model
	 */
	public String getPrecondition();

	/**
	 * @model
	 */
	public void setPrecondition(String value);

	/**
	 * @model
	 */
	public ArrayList getExtensionPoints();

	/**
	 * @model
	 */
	public void setExtensionPoints(ArrayList value);

	/**
	 * @model
	 */
	public String getPostcondition();

	/**
	 * @model
	 */
	public void setPostcondition(String value);

	/**
	 * @model
	 */
	public String getSpecification();

	/**
	 * @model
	 */
	public void setSpecification(String value);

	/**
	 * @model
	 */
	public String getAuthor();

	/**
	 * @model
	 */
	public void setAuthor(String value);

	/**
	 * @model
	 */
	public String getVersion();

	/**
	 * @model
	 */
	public void setVersion(String value);

}
