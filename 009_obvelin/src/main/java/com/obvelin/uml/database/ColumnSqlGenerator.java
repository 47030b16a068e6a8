package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

import org.apache.torque.engine.database.model.Domain;
import org.apache.torque.engine.database.model.SchemaType;
import org.apache.torque.engine.platform.Platform;
import org.apache.torque.engine.platform.PlatformDefaultImpl;

/**
 * Writes the SQL DDL that creates a schema element, with the SQL types of the Torque platform of
 * the database its schema's connection names. A schema gives its tables first, then their
 * indexes, then their foreign keys, so that every key refers to a table already made. A change
 * status gives the DDL of the element it changed; a text is SQL already and stays as it is.
 */
public class ColumnSqlGenerator {

	private static final String DELIMITER = ";"; //$NON-NLS-1$

	private static final String LINE = System.getProperty("line.separator"); //$NON-NLS-1$

	private DatabaseSchema schema;

	/**
	 * The generator of a diagram element's schema: a table's own schema, or the schema a diagram
	 * shows (the table dialog edits in it).
	 */
	public static ColumnSqlGenerator forModel(SchemaEditModel model) {
		ColumnSqlGenerator generator = new ColumnSqlGenerator();
		Object source = model.getSourceObject();
		if (source instanceof DatabaseTable) {
			source = ((DatabaseTable) source).getParent();
		}
		if (source instanceof DatabaseSchema) {
			generator.schema = (DatabaseSchema) source;
		}
		return generator;
	}

	public DatabaseSchema getSchema() {
		return schema;
	}

	/**
	 * Returns the DDL of a schema, table, column, index or foreign key (an index or key column
	 * gives that of its index or key), or null for anything else.
	 */
	public static String generate(Object source) {
		if (source instanceof ColumnStatus) {
			return generate(((ColumnStatus) source).getElement());
		}
		if (source instanceof String) {
			return (String) source;
		}
		StringBuffer sql = new StringBuffer();
		if (source instanceof DatabaseSchema) {
			List tables = ((DatabaseSchema) source).getTables();
			Platform platform = getPlatform((DatabaseSchema) source);
			for (int i = 0; i < tables.size(); i++) {
				appendTable(sql, (DatabaseTable) tables.get(i), platform);
			}
			for (int i = 0; i < tables.size(); i++) {
				appendAll(sql, ((DatabaseTable) tables.get(i)).getIndexes(), platform);
			}
			for (int i = 0; i < tables.size(); i++) {
				appendAll(sql, ((DatabaseTable) tables.get(i)).getForeignKeys(), platform);
			}
		} else if (source instanceof DatabaseTable) {
			DatabaseTable table = (DatabaseTable) source;
			Platform platform = getPlatform(table.getSchema());
			appendTable(sql, table, platform);
			appendAll(sql, table.getIndexes(), platform);
			appendAll(sql, table.getForeignKeys(), platform);
		} else if (source instanceof DatabaseColumn) {
			DatabaseColumn column = (DatabaseColumn) source;
			sql.append("ALTER TABLE ").append(column.getTable().getName()).append(" ADD ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(getColumnDefinition(column, getPlatform(column.getSchema()))).append(DELIMITER).append(LINE);
		} else if (source instanceof DatabaseIndex || source instanceof DatabaseForeign) {
			appendElement(sql, (DatabaseAggregate) source, getPlatform(((DatabaseAggregate) source).getSchema()));
		} else if (source instanceof DatabaseIndexColumn || source instanceof DatabaseForeignColumn) {
			return generate(((DatabaseObject) source).getParent());
		}
		return sql.length() == 0 ? null : sql.toString();
	}

	/**
	 * The Torque platform named like the database type of the schema's connection, or the default
	 * platform of Torque when there is none of that name.
	 */
	private static Platform getPlatform(DatabaseSchema schema) {
		String type = schema == null || schema.getConnection() == null ? null : schema.getConnection().getDatabaseType();
		if (type != null && type.length() > 0) {
			try {
				return (Platform) Class.forName("org.apache.torque.engine.platform.Platform" //$NON-NLS-1$
						+ Character.toUpperCase(type.charAt(0)) + type.substring(1).toLowerCase() + "Impl").newInstance(); //$NON-NLS-1$
			} catch (Exception e) {
				// no platform of that name
			}
		}
		return new PlatformDefaultImpl();
	}

	private static void appendTable(StringBuffer sql, DatabaseTable table, Platform platform) {
		sql.append("CREATE TABLE ").append(table.getName()).append(LINE).append('('); //$NON-NLS-1$
		List columns = table.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			sql.append(LINE).append("    ").append(getColumnDefinition((DatabaseColumn) columns.get(i), platform)); //$NON-NLS-1$
			if (i < columns.size() - 1) {
				sql.append(',');
			}
		}
		List keyColumns = table.getPrimaryIndexColumns();
		if (!keyColumns.isEmpty()) {
			sql.append(',').append(LINE).append("    PRIMARY KEY (").append(getNames(keyColumns, false)).append(')'); //$NON-NLS-1$
		}
		sql.append(LINE).append(')').append(DELIMITER).append(LINE).append(LINE);
	}

	private static void appendAll(StringBuffer sql, List elements, Platform platform) {
		for (int i = 0; i < elements.size(); i++) {
			appendElement(sql, (DatabaseAggregate) elements.get(i), platform);
		}
	}

	private static void appendElement(StringBuffer sql, DatabaseAggregate element, Platform platform) {
		String table = ((DatabaseObject) element.getParent()).getName();
		if (element instanceof DatabasePrimaryIndex) {
			sql.append("ALTER TABLE ").append(table).append(" ADD PRIMARY KEY (") //$NON-NLS-1$ //$NON-NLS-2$
					.append(getNames(((DatabaseIndex) element).getIndexColumns(), false)).append(')');
		} else if (element instanceof DatabaseIndex) {
			DatabaseIndex index = (DatabaseIndex) element;
			sql.append(index.isUnique() ? "CREATE UNIQUE INDEX " : "CREATE INDEX ").append(index.getName()) //$NON-NLS-1$ //$NON-NLS-2$
					.append(" ON ").append(table).append(" (").append(getNames(index.getIndexColumns(), true)).append(')'); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			DatabaseForeign key = (DatabaseForeign) element;
			List columns = key.getForeignColumns();
			StringBuffer referenced = new StringBuffer();
			for (int i = 0; i < columns.size(); i++) {
				referenced.append(i > 0 ? ", " : "").append(((DatabaseForeignColumn) columns.get(i)).getReferencedColumn()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			sql.append("ALTER TABLE ").append(table).append(LINE).append("    ADD CONSTRAINT ").append(key.getName()) //$NON-NLS-1$ //$NON-NLS-2$
					.append(" FOREIGN KEY (").append(getNames(columns, false)).append(')').append(LINE) //$NON-NLS-1$
					.append("    REFERENCES ").append(key.getForeignTable()).append(" (").append(referenced).append(')'); //$NON-NLS-1$ //$NON-NLS-2$
			if (key.getMatchType() != null && !DatabaseForeign.MATCH_SIMPLE.equals(key.getMatchType())) {
				sql.append(" MATCH ").append(key.getMatchType()); //$NON-NLS-1$
			}
			appendAction(sql, " ON UPDATE ", key.getOnUpdate()); //$NON-NLS-1$
			appendAction(sql, " ON DELETE ", key.getOnDelete()); //$NON-NLS-1$
			appendAction(sql, " DEFERRABLE INITIALLY ", key.getDeferrable()); //$NON-NLS-1$
		}
		sql.append(DELIMITER).append(LINE).append(LINE);
	}

	/**
	 * A Torque key action ("cascade", "setnull", "restrict") in SQL; "none" or no action writes
	 * nothing, so the database's default applies.
	 */
	private static void appendAction(StringBuffer sql, String clause, String action) {
		if (action == null || action.length() == 0 || DatabaseForeign.NONE.equals(action)) {
			return;
		}
		sql.append(clause).append("setnull".equals(action) ? "SET NULL" : action.toUpperCase()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String getNames(List columns, boolean order) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseAbstractColumn column = (DatabaseAbstractColumn) columns.get(i);
			names.append(i > 0 ? ", " : "").append(column.getName()); //$NON-NLS-1$ //$NON-NLS-2$
			if (order && column instanceof DatabaseIndexColumn
					&& DatabaseIndex.DESCENDING.equals(((DatabaseIndexColumn) column).getOrder())) {
				names.append(' ').append(DatabaseIndex.DESCENDING);
			}
		}
		return names.toString();
	}

	/**
	 * Name, SQL type with size and scale where the type has them, default value (an SQL
	 * expression, as the database gives it), null clause and auto increment.
	 */
	private static String getColumnDefinition(DatabaseColumn column, Platform platform) {
		String sqlType = column.getType();
		SchemaType schemaType = sqlType == null ? null : SchemaType.getEnum(sqlType.toUpperCase());
		if (schemaType != null) {
			Domain domain = platform.getDomainForSchemaType(schemaType);
			if (domain != null && domain.getSqlType() != null) {
				sqlType = domain.getSqlType();
			}
		}
		StringBuffer definition = new StringBuffer(column.getName()).append(' ').append(sqlType);
		if (hasText(column.getSize()) && platform.hasSize(sqlType)) {
			definition.append('(').append(column.getSize());
			if (hasText(column.getScale()) && platform.hasScale(sqlType)) {
				definition.append(',').append(column.getScale());
			}
			definition.append(')');
		}
		if (hasText(column.getDefaultValue())) {
			definition.append(" DEFAULT ").append(column.getDefaultValue()); //$NON-NLS-1$
		}
		String nullString = platform.getNullString(column.isRequired());
		String autoIncrement = column.isAutoIncrement() ? platform.getAutoIncrement() : ""; //$NON-NLS-1$
		if (platform.createNotNullBeforeAutoincrement()) {
			appendWord(definition, nullString);
			appendWord(definition, autoIncrement);
		} else {
			appendWord(definition, autoIncrement);
			appendWord(definition, nullString);
		}
		return definition.toString();
	}

	private static void appendWord(StringBuffer buffer, String word) {
		if (hasText(word)) {
			buffer.append(' ').append(word);
		}
	}

	private static boolean hasText(String text) {
		return text != null && text.trim().length() > 0;
	}

	/**
	 * Returns the stored foreign key of that name of the model's table, or null.
	 */
	public static DatabaseForeign findForeignKey(TableEditModel model, String name) {
		return (DatabaseForeign) DatabaseTable.findByName(((DatabaseTable) model.getSourceObject()).getForeignKeys(), name);
	}
}
