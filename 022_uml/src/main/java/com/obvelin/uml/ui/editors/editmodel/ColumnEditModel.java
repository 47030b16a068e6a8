/*
 * Describes a database column edit model as plain properties. These are key, nullability,
 * uniqueness, index, required and auto-increment flags, along with type, length, scale, default,
 * collation and charset strings. It also holds foreign key and reference names, a Java name, a
 * domain, and Torque-prefixed mapping settings. Length and scale are strings rather than numbers,
 * so any numeric check is left to the implementation.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.List;

public interface ColumnEditModel extends AggregateEditModel {
	void setPrimaryKey(boolean primaryKey);

	boolean isPrimaryKey();

	void setNullable(boolean nullable);

	boolean isNullable();

	String getColumnName();

	void setColumnName(String columnName);

	String getDataType();

	void setDataType(String dataTyep);

	String getDefaultValue();

	void setDefaultValue(String defaultVaue);

	String getLength();

	void setLength(String length);

	String getScale();

	void setScale(String scale);

	/**
	 * Constraints are exposed only as a raw list, with no add or set method in this interface.
	 */
	List getConstraints();

	String getCollation();

	void setCollation(String collation);

	String getCharset();

	void setCharset(String charset);

	boolean isUnique();

	void setUnique(boolean unique);

	boolean isIndexed();

	void setIndexed(boolean indexed);

	String getIndexName();

	void setIndexName(String indexName);

	String getForeignKey();

	void setForeignKey(String foreignKey);

	String getReference();

	void setReference(String reference);

	boolean isRequired();

	void setRequired(boolean required);

	String getJavaName();

	void setJavaName(String javaName);

	/**
	 * The id has no setter here, so through this interface it can only be read.
	 */
	String getId();

	String getDomain();

	void setDomain(String domain);

	boolean isAutoIncrement();

	void setAutoIncrement(boolean autoIncrement);

	String getTorqueJavaType();

	void setTorqueJavaType(String torqueJavaType);

	String getTorqueInheritance();

	void setTorqueInheritance(String torqueInheritance);

	String getTorqueInputValidator();

	void setTorqueInputValidator(String torqueInputValidator);

	String getMappingJavaNamingMethod();

	void setMappingJavaNamingMethod(String mappingJavaNamingMethod);

	boolean isTorqueProtected();

	void setTorqueProtected(boolean torqueProtected);
}
