package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseSchema;

/**
 * Adds a domain to a schema: its SQL type, size, scale, default value and description. The
 * addition is refused (severity 1) when the name is empty or the schema has a domain of that
 * name already.
 */
public class DomainDefinition implements Command2 {

	private final DatabaseSchema schema;

	private String name;

	private String displayName;

	private String type;

	private String length;

	private String precision;

	private String defaultValue;

	private String description;

	public DomainDefinition(DatabaseSchema schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the new domain, in the schema but not held by it.
	 */
	public DatabaseDomain getDomain() {
		DatabaseDomain domain = new DatabaseDomain(schema, name);
		domain.setType(type);
		domain.setSize(length);
		domain.setScale(precision);
		domain.setDefaultValue(defaultValue);
		domain.setDescription(description);
		return domain;
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0 || DatabaseDomain.findByName(schema.getDomains(), name) != null) {
			return new ColumnStatus(1, displayName != null ? displayName : name, schema);
		}
		return new ColumnStatus(0, name, schema);
	}

	public ColumnStatus perform() {
		DatabaseDomain domain = getDomain();
		schema.addChildren(domain);
		return new ColumnStatus(0, name, domain);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the domain when it can be added; returns why not otherwise.
	 */
	public ColumnStatus validate() {
		return Command2.performChecked(this);
	}
}
