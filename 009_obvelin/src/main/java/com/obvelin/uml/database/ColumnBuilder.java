package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.List;

/**
 * Adds a column to a table, or a domain to a schema, with the settings given; with an original
 * name it changes the column or domain of that name instead (added when there is none). The
 * change is refused (severity 1) when the name is empty or another element of the owner has it.
 */
public class ColumnBuilder implements Command2 {

	/** the table of a column, the schema of a domain */
	private final DatabaseObject owner;

	private String name;

	private String originalName;

	private String type;

	private String size;

	private String scale;

	private boolean notNull;

	private boolean autoIncrement;

	private boolean torqueProtected;

	private String defaultValue;

	private String domainName;

	private String description;

	private String javaName;

	private String namingMethod;

	private String javaType;

	private String inheritance;

	private String validator;

	public ColumnBuilder(DatabaseObject owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The name the column has in the SQL, which is the name the schema holds for it.
	 */
	public void setSqlName(String sqlName) {
		this.name = sqlName;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setLength(String length) {
		setSize(length);
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public void setPrecision(String precision) {
		setScale(precision);
	}

	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		this.autoIncrement = autoIncrement;
	}

	public void setProtected(boolean torqueProtected) {
		this.torqueProtected = torqueProtected;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	public void setNamingMethod(String namingMethod) {
		this.namingMethod = namingMethod;
	}

	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}

	public void setInheritance(String inheritance) {
		this.inheritance = inheritance;
	}

	public void setValidator(String validator) {
		this.validator = validator;
	}

	private List elements() {
		return owner instanceof DatabaseSchema ? ((DatabaseSchema) owner).getDomains() : ((DatabaseTable) owner)
				.getColumns();
	}

	/**
	 * Returns the new column or domain, in the owner but not held by it.
	 */
	public DatabaseAggregate createColumn() {
		DatabaseAggregate element = owner instanceof DatabaseSchema ? (DatabaseAggregate) new DatabaseDomain(owner,
				name) : new DatabaseColumn(owner, name);
		apply(element);
		return element;
	}

	private void apply(DatabaseAggregate element) {
		element.setName(name);
		element.setDescription(description);
		if (element instanceof DatabaseDomain) {
			DatabaseDomain domain = (DatabaseDomain) element;
			domain.setType(type);
			domain.setSize(size);
			domain.setScale(scale);
			domain.setDefaultValue(defaultValue);
			return;
		}
		DatabaseColumn column = (DatabaseColumn) element;
		column.setType(type);
		column.setSize(size);
		column.setScale(scale);
		column.setIsRequired(Boolean.valueOf(notNull));
		column.setAutoIncrement(Boolean.valueOf(autoIncrement));
		column.setTorqueProtected(Boolean.valueOf(torqueProtected));
		column.setDefaultValue(defaultValue);
		column.setDomainName(domainName);
		column.setJavaName(javaName);
		column.setMappingJavaNamingMethod(namingMethod);
		column.setTorqueJavaType(javaType);
		column.setTorqueInheritance(inheritance);
		column.setTorqueInputValidator(validator);
	}

	public ColumnStatus check() {
		if (name == null || name.trim().length() == 0) {
			return new ColumnStatus(1, name, owner);
		}
		DatabaseObject other = DatabaseAbstractColumn.findByName(elements(), name);
		if (other != null && (originalName == null || !other.getName().equalsIgnoreCase(originalName))) {
			return new ColumnStatus(1, name, owner);
		}
		return new ColumnStatus(0, name, owner);
	}

	public ColumnStatus perform() {
		DatabaseAggregate element = (DatabaseAggregate) DatabaseAbstractColumn.findByName(elements(), originalName);
		if (element == null) {
			element = createColumn();
			owner.addChildren(element);
		} else {
			apply(element);
		}
		return new ColumnStatus(0, name, element);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Makes the change when it can be made; returns why not otherwise.
	 */
	public ColumnStatus validate() {
		return Command2.performChecked(this);
	}
}
