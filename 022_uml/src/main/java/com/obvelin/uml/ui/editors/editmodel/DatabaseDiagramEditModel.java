/*
 * Holds database diagram display switches for columns, indexes, keys, types, nullability,
 * defaults, comments and triggers. It also carries a database diagram preference and a compact
 * flag.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface DatabaseDiagramEditModel extends DiagramEditModel {
	/**
	 * Each switch has a Boolean getter and setter, whose object type admits null, alongside a
	 * primitive is form.
	 */
	Boolean getShowColumns();

	boolean isShowColumns();

	void setShowColumns(Boolean value);

	Boolean getShowIndexes();

	void setShowIndexes(Boolean value);

	Boolean getShowKeys();

	void setShowKeys(Boolean value);

	Boolean getShowTypes();

	void setShowTypes(Boolean value);

	Boolean getShowNullable();

	void setShowNullable(Boolean value);

	Boolean getShowDefaults();

	void setShowDefaults(Boolean value);

	boolean isShowIndexes();

	boolean isShowKeys();

	boolean isShowTypes();

	boolean isShowNullable();

	boolean isShowDefaults();

	Boolean getShowComments();

	boolean isShowComments();

	void setShowComments(Boolean value);

	Boolean getShowTriggers();

	boolean isShowTriggers();

	void setShowTriggers(Boolean value);

	DatabaseDiagramPreference getPreference();

	void setPreference(DatabaseDiagramPreference value);

	boolean isCompact();
}
