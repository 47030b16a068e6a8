package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseTorqueColumnPropertySheet;

import java.io.PrintWriter;
import java.util.List;

import org.eclipse.ui.views.properties.IPropertySource;
import org.w3c.dom.Element;

/**
 * A column of a table, or the column a key or an index names. It carries the column's SQL type,
 * size, scale, default and nullability, and the Torque mapping settings.
 */
public abstract class DatabaseAbstractColumn extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * The Torque inheritance of a column that is no inheritance key.
	 */
	public static final String TORQUE_INHERITANCE_FALSE = "false"; //$NON-NLS-1$

	private static final String[] TORQUE_INHERITANCES = { TORQUE_INHERITANCE_FALSE, "single" }; //$NON-NLS-1$

	private String type;

	private String size;

	private String scale;

	private boolean required;

	private boolean autoIncrement;

	private String defaultValue;

	private String domainName;

	private String javaName;

	private String mappingJavaNamingMethod;

	private String torqueJavaType;

	private String torqueInheritance;

	private String torqueInputValidator;

	private boolean torqueProtected;

	private int position;

	public DatabaseAbstractColumn(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the first element of the list of this kind whose name matches, ignoring case.
	 */
	public static DatabaseObject findByName(List list, String name) {
		if (list == null || name == null) {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			DatabaseObject o = (DatabaseObject) list.get(i);
			if (name.equalsIgnoreCase(o.getName())) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Returns the table the column belongs to.
	 */
	public DatabaseTable getTable() {
		Object parent = getParent();
		while (parent instanceof DatabaseAggregate && !(parent instanceof DatabaseTable)) {
			parent = ((DatabaseAggregate) parent).getParent();
		}
		return parent instanceof DatabaseTable ? (DatabaseTable) parent : null;
	}

	/**
	 * Returns the column of the table that this entry stands for, or this column itself.
	 */
	public DatabaseColumn getColumn() {
		DatabaseTable table = getTable();
		return table == null ? null : table.getColumn(getName());
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public boolean isRequired() {
		return required;
	}

	public void setIsRequired(Boolean required) {
		this.required = required != null && required.booleanValue();
	}

	public boolean isAutoIncrement() {
		return autoIncrement;
	}

	public void setAutoIncrement(Boolean autoIncrement) {
		this.autoIncrement = autoIncrement != null && autoIncrement.booleanValue();
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Returns the domain of the schema that the column takes its type from, or null.
	 */
	public DatabaseDomain getDatabaseDomain() {
		return getSchema() == null ? null : DatabaseDomain.findByName(getSchema().getDomains(), domainName);
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * Makes the column take its type from the given domain (none if null).
	 */
	public void setDatabaseDomain(DatabaseDomain domain) {
		this.domainName = domain == null ? null : domain.getName();
	}

	public String getJavaName() {
		return javaName;
	}

	public void setJavaName(String javaName) {
		this.javaName = javaName;
	}

	public String getMappingJavaNamingMethod() {
		return mappingJavaNamingMethod;
	}

	public void setMappingJavaNamingMethod(String mappingJavaNamingMethod) {
		this.mappingJavaNamingMethod = mappingJavaNamingMethod;
	}

	/**
	 * Returns the column's Java type, or the schema's default when the column names none.
	 */
	public String getTorqueJavaType() {
		return torqueJavaType != null || getSchema() == null ? torqueJavaType : getSchema().getDefaultJavaType();
	}

	public void setTorqueJavaType(String torqueJavaType) {
		this.torqueJavaType = torqueJavaType;
	}

	/**
	 * Returns the values Torque takes for a column's inheritance.
	 */
	public static String[] getTorqueInheritances() {
		return TORQUE_INHERITANCES;
	}

	/**
	 * Returns the column's inheritance, false when the column names none.
	 */
	public String getTorqueInheritance() {
		return torqueInheritance != null ? torqueInheritance : TORQUE_INHERITANCE_FALSE;
	}

	public void setTorqueInheritance(String torqueInheritance) {
		this.torqueInheritance = torqueInheritance;
	}

	public String getTorqueInputValidator() {
		return torqueInputValidator;
	}

	public void setTorqueInputValidator(String torqueInputValidator) {
		this.torqueInputValidator = torqueInputValidator;
	}

	public boolean isTorqueProtected() {
		return torqueProtected;
	}

	public void setTorqueProtected(Boolean torqueProtected) {
		this.torqueProtected = torqueProtected != null && torqueProtected.booleanValue();
	}

	/**
	 * Returns the place of the column in its key or index, from 1.
	 */
	public Integer getPosition() {
		return Integer.valueOf(position);
	}

	public void setPosition(int position) {
		this.position = position;
		firePropertyChanged(P_ORDER);
	}

	public Short getSequence() {
		return new Short((short) position);
	}

	/**
	 * Writes the column's attributes as Torque writes them on a column element.
	 */
	protected void writeAttributes(PrintWriter writer) {
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "type", type); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "size", size); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "scale", scale); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "required", required ? "true" : null); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseSchema.writeAttribute(writer, "autoIncrement", autoIncrement ? "true" : null); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseSchema.writeAttribute(writer, "default", defaultValue); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "domain", domainName); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaName", javaName); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaNamingMethod", mappingJavaNamingMethod); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaType", torqueJavaType); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "inheritance", torqueInheritance); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "inputValidator", torqueInputValidator); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "protected", torqueProtected ? "true" : null); //$NON-NLS-1$ //$NON-NLS-2$
		DatabaseSchema.writeAttribute(writer, "description", getDescription()); //$NON-NLS-1$
	}

	/**
	 * Reads the attributes written by writeAttributes.
	 */
	protected void readAttributes(Element e) {
		type = DatabaseSchema.attribute(e, "type"); //$NON-NLS-1$
		size = DatabaseSchema.attribute(e, "size"); //$NON-NLS-1$
		scale = DatabaseSchema.attribute(e, "scale"); //$NON-NLS-1$
		required = "true".equals(DatabaseSchema.attribute(e, "required")); //$NON-NLS-1$ //$NON-NLS-2$
		autoIncrement = "true".equals(DatabaseSchema.attribute(e, "autoIncrement")); //$NON-NLS-1$ //$NON-NLS-2$
		defaultValue = DatabaseSchema.attribute(e, "default"); //$NON-NLS-1$
		domainName = DatabaseSchema.attribute(e, "domain"); //$NON-NLS-1$
		javaName = DatabaseSchema.attribute(e, "javaName"); //$NON-NLS-1$
		mappingJavaNamingMethod = DatabaseSchema.attribute(e, "javaNamingMethod"); //$NON-NLS-1$
		torqueJavaType = DatabaseSchema.attribute(e, "javaType"); //$NON-NLS-1$
		torqueInheritance = DatabaseSchema.attribute(e, "inheritance"); //$NON-NLS-1$
		torqueInputValidator = DatabaseSchema.attribute(e, "inputValidator"); //$NON-NLS-1$
		torqueProtected = "true".equals(DatabaseSchema.attribute(e, "protected")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(DatabaseSchema.attribute(e, "description")); //$NON-NLS-1$
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseTorqueColumnPropertySheet(this);
	}
}
