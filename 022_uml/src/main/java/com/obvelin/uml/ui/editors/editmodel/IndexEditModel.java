package com.obvelin.uml.ui.editors.editmodel;

import java.util.List;
import java.util.Map;

/**
 * model which specify the Index;
 */
public interface IndexEditModel 
  extends AggregateEditModel {

	/**
	 * Retrun whether this index was unique.
	 * 
	 */
	Boolean getUnique();

	/**
	 * Returns boolean, unlike the int getDataType in IndexColumnEditModel.
	 */
	boolean getDataType();

	/**
	 * Takes the Boolean wrapper, so null is an accepted value. Callers that unbox getUnique must
	 * allow for it.
	 */
	void setUnique(Boolean unique);


	/**
	 * Returns the clustered.
	 * 
	 * @return boolean;
	 */
	boolean isClustered();


	/**
	 * Sets the clustered.
	 * 
	 * @param clustered The clustered to set
	 */
	void setClustered(boolean clustered);


	/**
	 * Returns the options.
	 * 
	 * @return Map;
	 */
	Map getOptions();

	/**
	 * Names are passed as a String[], while setColumns and getColumns use a raw List.
	 */
	void setColumnNames(String[] columnNames);

	void setColumns(List dataTypes);

	List getColumns();

}
