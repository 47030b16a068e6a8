package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Adds the tables that Hibernate mapping files describe to a schema: a table per mapped class,
 * with its identifier as primary key, its properties as columns and its many-to-one references
 * as foreign keys to the tables of the classes they name.
 */
public class ConfigurationUpdater {

	private ConfigurationUpdater() {
	}

	/**
	 * Reads each mapping file (a Database whose location is the file) into the schema, one unit
	 * of work per file. A file that cannot be read stops the import with a DatabaseException.
	 */
	public static void importMappings(DatabaseSchema schema, List mappings, IProgressMonitor monitor) {
		List references = new ArrayList();
		for (int i = 0; i < mappings.size(); i++) {
			Database mapping = (Database) mappings.get(i);
			Document document;
			try {
				SAXBuilder builder = new SAXBuilder(false);
				builder.setEntityResolver(new HibernateDtdEntityResolver());
				builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				document = builder.build(mapping.getLocation().toFile());
			} catch (Exception e) {
				throw new DatabaseException(Messages2.getString(1307) + " " + mapping.getLocation(), e); //$NON-NLS-1$
			}
			List classes = document.getRootElement().getChildren("class"); //$NON-NLS-1$
			for (int j = 0; j < classes.size(); j++) {
				importClass(schema, (Element) classes.get(j), references);
			}
			monitor.worked(1);
		}
		for (int i = 0; i < references.size(); i++) {
			Object[] reference = (Object[]) references.get(i);
			importReference(schema, (DatabaseTable) reference[0], (Element) reference[1]);
		}
	}

	private static String shortName(String className) {
		return className.substring(className.lastIndexOf('.') + 1);
	}

	private static String tableName(Element mappedClass) {
		String table = mappedClass.getAttributeValue("table"); //$NON-NLS-1$
		return table != null ? table : shortName(mappedClass.getAttributeValue("name")); //$NON-NLS-1$
	}

	/**
	 * The column a property is stored in: its column attribute, its column element or its name.
	 */
	private static String columnName(Element property) {
		if (property.getAttributeValue("column") != null) { //$NON-NLS-1$
			return property.getAttributeValue("column"); //$NON-NLS-1$
		}
		Element column = property.getChild("column"); //$NON-NLS-1$
		if (column != null && column.getAttributeValue("name") != null) { //$NON-NLS-1$
			return column.getAttributeValue("name"); //$NON-NLS-1$
		}
		return property.getAttributeValue("name"); //$NON-NLS-1$
	}

	private static void importClass(DatabaseSchema schema, Element mappedClass, List references) {
		DatabaseTable table = new DatabaseTable(schema, tableName(mappedClass));
		table.setJavaName(shortName(mappedClass.getAttributeValue("name"))); //$NON-NLS-1$
		schema.mergeElements(java.util.Collections.singletonList(table), true);
		List keys = new ArrayList();
		Element id = mappedClass.getChild("id"); //$NON-NLS-1$
		if (id != null) {
			keys.add(addColumn(table, id, true));
		}
		Element compositeId = mappedClass.getChild("composite-id"); //$NON-NLS-1$
		if (compositeId != null) {
			List parts = compositeId.getChildren("key-property"); //$NON-NLS-1$
			for (int i = 0; i < parts.size(); i++) {
				keys.add(addColumn(table, (Element) parts.get(i), true));
			}
		}
		List children = mappedClass.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element) children.get(i);
			if ("property".equals(child.getName()) || "version".equals(child.getName()) //$NON-NLS-1$ //$NON-NLS-2$
					|| "timestamp".equals(child.getName())) { //$NON-NLS-1$
				addColumn(table, child, "true".equals(child.getAttributeValue("not-null"))); //$NON-NLS-1$ //$NON-NLS-2$
			} else if ("many-to-one".equals(child.getName())) { //$NON-NLS-1$
				references.add(new Object[] { table, child });
			}
		}
		if (!keys.isEmpty()) {
			DatabasePrimaryIndex primary = new DatabasePrimaryIndex(table, "PK_" + table.getName()); //$NON-NLS-1$
			table.addChildren(primary);
			for (int i = 0; i < keys.size(); i++) {
				DatabasePrimaryIndexColumn column = new DatabasePrimaryIndexColumn(primary, (String) keys.get(i));
				column.setPosition(i + 1);
				primary.addChildren(column);
			}
		}
	}

	private static String addColumn(DatabaseTable table, Element property, boolean required) {
		DatabaseColumn column = new DatabaseColumn(table, columnName(property));
		int type = sqlType(property.getAttributeValue("type")); //$NON-NLS-1$
		column.setType(DatabaseColumn.toTorqueType(type, null));
		if (property.getAttributeValue("length") != null) { //$NON-NLS-1$
			column.setSize(property.getAttributeValue("length")); //$NON-NLS-1$
		} else if (type == Types.VARCHAR) {
			column.setSize("255"); //$NON-NLS-1$
		}
		column.setIsRequired(Boolean.valueOf(required));
		column.setJavaName(property.getAttributeValue("name")); //$NON-NLS-1$
		table.addChildren(column);
		return column.getName();
	}

	/**
	 * A many-to-one reference: a column of the referenced table's key type and a foreign key to
	 * that table. A reference to a class the files do not map becomes a plain integer column.
	 */
	private static void importReference(DatabaseSchema schema, DatabaseTable table, Element reference) {
		String className = shortName(reference.getAttributeValue("class")); //$NON-NLS-1$
		DatabaseTable target = null;
		for (int i = 0; i < schema.getTables().size(); i++) {
			DatabaseTable candidate = (DatabaseTable) schema.getTables().get(i);
			if (className.equals(candidate.getJavaName())) {
				target = candidate;
			}
		}
		DatabaseColumn column = new DatabaseColumn(table, columnName(reference));
		column.setJavaName(reference.getAttributeValue("name")); //$NON-NLS-1$
		column.setIsRequired(Boolean.valueOf("true".equals(reference.getAttributeValue("not-null")))); //$NON-NLS-1$ //$NON-NLS-2$
		List targetKey = target != null ? target.getPrimaryIndexColumns() : new ArrayList();
		if (targetKey.size() != 1) {
			column.setType(DatabaseColumn.toTorqueType(Types.INTEGER, null));
			table.addChildren(column);
			return;
		}
		DatabaseColumn key = target.getColumn(((DatabasePrimaryIndexColumn) targetKey.get(0)).getName());
		column.setType(key.getType());
		column.setSize(key.getSize());
		table.addChildren(column);
		DatabaseForeign foreign = new DatabaseForeign(table, table.getName() + "_FK_" //$NON-NLS-1$
				+ (table.getForeignKeys().size() + 1));
		foreign.setForeignTable(target.getName());
		table.addChildren(foreign);
		DatabaseForeignColumn foreignColumn = new DatabaseForeignColumn(foreign, column.getName());
		foreignColumn.setReferencedColumn(key.getName());
		foreignColumn.setPosition(1);
		foreign.addChildren(foreignColumn);
	}

	/**
	 * The JDBC type of a Hibernate type name or Java class name; text for any other.
	 */
	private static int sqlType(String type) {
		if (type == null) {
			return Types.VARCHAR;
		}
		String name = shortName(type).toLowerCase();
		if (name.equals("long")) { //$NON-NLS-1$
			return Types.BIGINT;
		}
		if (name.equals("int") || name.equals("integer")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.INTEGER;
		}
		if (name.equals("short")) { //$NON-NLS-1$
			return Types.SMALLINT;
		}
		if (name.equals("byte")) { //$NON-NLS-1$
			return Types.TINYINT;
		}
		if (name.equals("boolean") || name.equals("yes_no") || name.equals("true_false")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return Types.BIT;
		}
		if (name.equals("double")) { //$NON-NLS-1$
			return Types.DOUBLE;
		}
		if (name.equals("float")) { //$NON-NLS-1$
			return Types.FLOAT;
		}
		if (name.equals("big_decimal") || name.equals("bigdecimal")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.DECIMAL;
		}
		if (name.equals("date")) { //$NON-NLS-1$
			return Types.DATE;
		}
		if (name.equals("time")) { //$NON-NLS-1$
			return Types.TIME;
		}
		if (name.equals("timestamp") || name.equals("calendar")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.TIMESTAMP;
		}
		if (name.equals("text") || name.equals("clob")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.LONGVARCHAR;
		}
		if (name.equals("binary") || name.equals("blob")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.VARBINARY;
		}
		if (name.equals("character") || name.equals("char")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.CHAR;
		}
		return Types.VARCHAR;
	}
}
