package com.obvelin.uml.ui.editors.editmodel;

import java.util.List;
import java.util.Map;

/**
 * @generated
 */
public interface TableEditModel extends AggregateEditModel {
	/**
	 * @model
	 */
	public Boolean getShowAttributes();

	public boolean isEditable();

	/**
	 * @model
	 */
	public void setShowAttributes(Boolean value);

	/**
	 * @model
	 */
	public Boolean getShowOperations();

	/**
	 * @model
	 */
	public void setShowOperations(Boolean value);

	/**
	 * @model
	 */
	public Boolean getShowVisibility();

	/**
	 * @model
	 */
	public void setShowVisibility(Boolean value);

	/**
	 * @model
	 */
	public Boolean getShowStereotypes();

	/**
	 * @model
	 */
	public void setShowStereotypes(Boolean value);

	/**
	 * @model
	 */
	public Boolean getShowSignatures();

	/**
	 * @model
	 */
	public void setShowSignatures(Boolean value);

	/**
	 * @model
	 */
	public Boolean getShowNames();

	/**
	 * @model
	 */
	public void setShowNames(Boolean value);

	public boolean isCollapsed();

	public boolean isExpanded();

	public boolean isMovable2();

	public boolean isResizable2();

	public boolean getShowKeys();

	/**
	 * @model
	 */
	public Boolean getShowTags();

	public boolean isCompact();

	/**
	 * @model
	 */
	public void setShowTags(Boolean value);

	/**
	 * @model
	 */
	public Boolean getShowDefaults();

	public boolean isReadOnly5();

	/**
	 * @model
	 */
	public void setShowDefaults(Boolean value);

	public Map getIndexMap();

	public Map getColumnMap();

	public Map getForeignKeyMap();

	/**
	 * @model type="java.util.List" containment="true"
	 */
	public List getIndexNames();

	/**
	 * @model type="java.util.List" containment="true"
	 */
	public List getPrimaryKeyNames();

	/**
	 * @model type="java.lang.String"
	 */
	public List getColumnNames();

	/**
	 * @model type="java.lang.String"
	 */
	public List getForeignKeyNames();

	/**
	 * @model
	 */
	public void setColumns(String[] items);

	/**
	 * @model
	 */
	public void setItems(List items);
}
