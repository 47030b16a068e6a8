/*
 * Holds one set of tag options as plain bean state: schema and table names, enabled and secure
 * flags, and kind, mode, type and value strings. The constructor fills every field from
 * TagOptionDefaults, so an item created by TagOptionList.addItem is fully populated from the
 * start. The setters store whatever they receive, null included, without validation or change
 * notification; a caller that wants TagOptionList listeners told must call
 * TagOptionList.fireItemChanged itself.
 */
package com.obvelin.uml.database;

/**
 * A simple model object for property attributes.
 */
public class TagOptions {

	private String schemaName;

	private String tableName;

	private boolean enabled;

	private boolean secure;

	private String kindValue;

	private String modeValue;

	private String typeValue;

	private String valueText;

	/**
	 * Default constructor for attribute.
	 */
	public TagOptions() {
		super();
		// Every new instance starts with identical values, so changing a constant in
		// TagOptionDefaults changes every item created after that.
		schemaName = TagOptionDefaults.DEFAULT_SCHEMA_NAME;
		tableName = TagOptionDefaults.DEFAULT_TABLE_NAME;
		enabled = TagOptionDefaults.DEFAULT_ENABLED;
		secure = TagOptionDefaults.DEFAULT_SECURE;
		kindValue = TagOptionDefaults.DEFAULT_KIND;
		modeValue = TagOptionDefaults.DEFAULT_MODE;
		typeValue = TagOptionDefaults.DEFAULT_TYPE;
		valueText = TagOptionDefaults.DEFAULT_VALUE_TEXT;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSecure() {
		return secure;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	public String getKindValue() {
		return kindValue;
	}

	public void setKindValue(String kindValue) {
		this.kindValue = kindValue;
	}

	public String getModeValue() {
		return modeValue;
	}

	public void setModeValue(String modeValue) {
		this.modeValue = modeValue;
	}

	public String getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public String getValueText() {
		return valueText;
	}

	public void setValueText(String valueText) {
		this.valueText = valueText;
	}
}
