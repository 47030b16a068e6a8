package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * This command class used to edit table
 */
public abstract class TableDefinitionCommand extends DatabaseOperationCommand {

	/**
	 * Set from the diagram's element by CreateTableCommand2.
	 */
	protected DatabaseSchema schema;

	protected TableEditModel tableModel;

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param owner
	 *            The owner to set.
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	protected String name;

	protected String owner;

	protected String description;

	protected String collation;

	protected String engine;

	protected String charset;

	protected String oldName;

	protected String comment;

	/**
	 * Set the enabled.
	 * @param enabled
	 *            The enabled to set.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected boolean enabled;

	protected boolean unique;

	/**
	 * Set the unique.
	 * @param unique
	 *            The unique to set.
	 */
	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	protected String defaultValue;

	/**
	 * @param defaultValue
	 *            The defaultValue to set.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Kept as text, like type, size, scale and precision; nothing here parses it, so text that is
	 * not a number passes through unchanged.
	 */
	protected String length;

	/**
	 * @param length
	 *            The length to set.
	 */
	public void setLength(String length) {
		this.length = length;
	}

	protected String type, size, scale, precision;

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param size
	 *            The size to set.
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * @param scale
	 *            The scale to set.
	 */
	public void setScale(String scale) {
		this.scale = scale;
	}

	/**
	 * @param precision
	 *            The precision to set.
	 */
	public void setPrecision(String precision) {
		this.precision = precision;
	}

	protected String remarks;

	/**
	 * @param remarks
	 *            The remarks to set.
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	protected String tablespace;

	/**
	 * All four default to false until their setters are called.
	 */
	protected boolean primaryKey, foreignKey, indexed, generated;

	/**
	 * @param tablespace
	 *            The tablespace to set.
	 */
	public void setTablespace(String tablespace) {
		this.tablespace = tablespace;
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
	}

	/**
	 * @param primaryKey
	 *            The primaryKey to set.
	 */
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @param foreignKey
	 *            The foreignKey to set.
	 */
	public void setForeignKey(boolean foreignKey) {
		this.foreignKey = foreignKey;
	}

	/**
	 * @param indexed
	 *            The indexed to set.
	 */
	public void setIndexed(boolean indexed) {
		this.indexed = indexed;
	}

	/**
	 * @param autoIncrement
	 *            The generated to set.
	 */
	public void setGenerated(boolean autoIncrement) {
		this.generated = autoIncrement;
	}

	/**
	 * @param oldName
	 *            The oldName to set.
	 */
	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	/**
	 * @param comment
	 *            The comment to set.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @param collation
	 *            The collation to set.
	 */
	public void setCollation(String collation) {
		this.collation = collation;
	}

	/**
	 * @param engine
	 *            The engine to set.
	 */
	public void setEngine(String engine) {
		this.engine = engine;
	}

	/**
	 * @param charset
	 *            The charset to set.
	 */
	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setTableModel(TableEditModel editModel) {
		this.tableModel = editModel;
	}

}
