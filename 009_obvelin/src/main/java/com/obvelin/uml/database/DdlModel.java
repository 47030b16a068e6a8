package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.JDBCType;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A DDL script read into the tables of a schema: CREATE TABLE (columns with type, size, NOT NULL,
 * DEFAULT, PRIMARY KEY, UNIQUE, and table PRIMARY KEY, UNIQUE and FOREIGN KEY constraints), CREATE
 * [UNIQUE] INDEX and ALTER TABLE ... ADD constraints. Other statements are skipped. The tables
 * belong to no schema until the import gives them one.
 */
public class DdlModel {

	private static final Pattern TOKEN = Pattern.compile(
			"--[^\\n]*|/\\*.*?\\*/|'(?:[^']|'')*'|\"[^\"]*\"|`[^`]*`|\\[[^\\]]*\\]|[\\w$#.]+|\\S", //$NON-NLS-1$
			Pattern.DOTALL);

	private final String path;

	private final List items = new ArrayList();

	private boolean valid;

	private List tokens;

	private int pos;

	public DdlModel(String path) {
		this.path = path;
	}

	/**
	 * Whether the script was read and holds at least one table.
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Returns the tables read from the script.
	 */
	public List getItems() {
		return items;
	}

	/**
	 * Reads the script; throws DatabaseException when it cannot be read or a statement it reads
	 * names a table or column it does not hold.
	 */
	public void performImport(IProgressMonitor monitor) {
		items.clear();
		valid = false;
		String text;
		try {
			text = new String(Files.readAllBytes(Paths.get(path)), Charset.defaultCharset());
		} catch (IOException e) {
			throw new DatabaseException(e);
		}
		List statement = new ArrayList();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			String token = matcher.group();
			if (token.startsWith("--") || token.startsWith("/*")) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			if (token.equals(";")) { //$NON-NLS-1$
				readStatement(statement);
				statement = new ArrayList();
			} else {
				statement.add(token);
			}
		}
		readStatement(statement);
		valid = !items.isEmpty();
	}

	private void readStatement(List statement) {
		tokens = statement;
		pos = 0;
		if (accept("CREATE")) { //$NON-NLS-1$
			if (accept("TABLE")) { //$NON-NLS-1$
				readTable();
			} else {
				boolean unique = accept("UNIQUE"); //$NON-NLS-1$
				if (accept("INDEX")) { //$NON-NLS-1$
					String name = name(next());
					expect("ON"); //$NON-NLS-1$
					DatabaseIndex index = new DatabaseIndex(findTable(name(next())), name);
					index.setUnique(unique);
					readIndexColumns(index);
				}
			}
		} else if (accept("ALTER") && accept("TABLE")) { //$NON-NLS-1$ //$NON-NLS-2$
			DatabaseTable table = findTable(name(next()));
			while (accept("ADD")) { //$NON-NLS-1$
				readConstraint(table, null);
				accept(","); //$NON-NLS-1$
			}
		}
	}

	private void readTable() {
		if (accept("IF")) { //$NON-NLS-1$
			expect("NOT"); //$NON-NLS-1$
			expect("EXISTS"); //$NON-NLS-1$
		}
		DatabaseTable table = new DatabaseTable((DatabaseObject) null, name(next()));
		items.add(table);
		expect("("); //$NON-NLS-1$
		do {
			String word = peek();
			if (word.equalsIgnoreCase("CONSTRAINT") || word.equalsIgnoreCase("PRIMARY") //$NON-NLS-1$ //$NON-NLS-2$
					|| word.equalsIgnoreCase("FOREIGN") || word.equalsIgnoreCase("UNIQUE")) { //$NON-NLS-1$ //$NON-NLS-2$
				readConstraint(table, null);
			} else if (word.equalsIgnoreCase("CHECK") || (word.equalsIgnoreCase("KEY") || word.equalsIgnoreCase("INDEX")) && isIndexEntry()) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				while (!peek().equals(",") && !peek().equals(")")) { //$NON-NLS-1$ //$NON-NLS-2$
					if (peek().equals("(")) { //$NON-NLS-1$
						skipParenthesised();
					} else {
						next();
					}
				}
			} else {
				readColumn(table);
			}
		} while (accept(",")); //$NON-NLS-1$
		expect(")"); //$NON-NLS-1$
	}

	private void readColumn(DatabaseTable table) {
		DatabaseColumn column = new DatabaseColumn(table, name(next()));
		String typeName = next().toUpperCase();
		if (accept("VARYING")) { //$NON-NLS-1$
			typeName = "VARCHAR"; //$NON-NLS-1$
		} else if (typeName.equals("DOUBLE")) { //$NON-NLS-1$
			accept("PRECISION"); //$NON-NLS-1$
		}
		int type = jdbcType(typeName);
		column.setType(DatabaseColumn.toTorqueType(type, typeName));
		column.setIsRequired(Boolean.FALSE);
		if (accept("(")) { //$NON-NLS-1$
			column.setSize(next());
			if (accept(",")) { //$NON-NLS-1$
				column.setScale(next());
			}
			expect(")"); //$NON-NLS-1$
		}
		table.addChildren(column);
		column.setPosition(table.getColumns().size());
		while (pos < tokens.size() && !peek().equals(",") && !peek().equals(")")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (accept("NOT")) { //$NON-NLS-1$
				expect("NULL"); //$NON-NLS-1$
				column.setIsRequired(Boolean.TRUE);
			} else if (accept("DEFAULT") && !peek().equals("(")) { //$NON-NLS-1$ //$NON-NLS-2$
				// A parenthesised default goes on to the skip below.
				String value = next();
				if (value.equals("-")) { //$NON-NLS-1$
					value += next();
				}
				column.setDefaultValue(value.startsWith("'") ? value.substring(1, value.length() - 1).replace("''", "'") : value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} else if (accept("PRIMARY")) { //$NON-NLS-1$
				expect("KEY"); //$NON-NLS-1$
				column.setIsRequired(Boolean.TRUE);
				addPrimaryKey(table, null, column.getName());
			} else if (accept("UNIQUE")) { //$NON-NLS-1$
				DatabaseIndex index = new DatabaseIndex(table, table.getName() + "_" + column.getName()); //$NON-NLS-1$
				index.setUnique(true);
				table.addChildren(index);
				index.addChildren(new DatabaseIndexColumn(index, column.getName()));
			} else if (accept("AUTO_INCREMENT") || accept("AUTOINCREMENT") || accept("IDENTITY")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				column.setAutoIncrement(Boolean.TRUE);
			} else if (peek().equals("(")) { //$NON-NLS-1$
				skipParenthesised();
			} else {
				next();
			}
		}
	}

	/**
	 * Reads [CONSTRAINT name] PRIMARY KEY (...), UNIQUE (...) or FOREIGN KEY (...) REFERENCES
	 * table (...) [ON DELETE action] [ON UPDATE action].
	 */
	private void readConstraint(DatabaseTable table, String name) {
		if (accept("CONSTRAINT")) { //$NON-NLS-1$
			name = name(next());
		}
		if (accept("PRIMARY")) { //$NON-NLS-1$
			expect("KEY"); //$NON-NLS-1$
			List columns = readNames();
			for (int i = 0; i < columns.size(); i++) {
				addPrimaryKey(table, name, (String) columns.get(i));
			}
		} else if (accept("UNIQUE")) { //$NON-NLS-1$
			accept("KEY"); //$NON-NLS-1$
			DatabaseIndex index = new DatabaseIndex(table, name != null ? name : table.getName() + "_UNIQUE_" //$NON-NLS-1$
					+ (table.getIndexes().size() + 1));
			index.setUnique(true);
			readIndexColumns(index);
		} else if (accept("FOREIGN")) { //$NON-NLS-1$
			expect("KEY"); //$NON-NLS-1$
			List columns = readNames();
			expect("REFERENCES"); //$NON-NLS-1$
			DatabaseForeign key = new DatabaseForeign(table, name != null ? name : table.getName() + "_FK_" //$NON-NLS-1$
					+ (table.getForeignKeys().size() + 1));
			key.setForeignTable(name(next()));
			List referenced = peek().equals("(") ? readNames() : new ArrayList(); //$NON-NLS-1$
			table.addChildren(key);
			for (int i = 0; i < columns.size(); i++) {
				DatabaseForeignColumn column = new DatabaseForeignColumn(key, (String) columns.get(i));
				column.setReferencedColumn(i < referenced.size() ? (String) referenced.get(i) : (String) columns.get(i));
				column.setPosition(i + 1);
				key.addChildren(column);
			}
			while (accept("ON")) { //$NON-NLS-1$
				boolean delete = next().equalsIgnoreCase("DELETE"); //$NON-NLS-1$
				String action = next().toUpperCase();
				if (action.equals("SET") || action.equals("NO")) { //$NON-NLS-1$ //$NON-NLS-2$
					action += next().toUpperCase();
				}
				String torque = action.equals("CASCADE") ? "cascade" : action.equals("SETNULL") ? "setnull" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						: action.equals("RESTRICT") ? "restrict" : DatabaseForeign.NONE; //$NON-NLS-1$ //$NON-NLS-2$
				if (delete) {
					key.setOnDelete(torque);
				} else {
					key.setOnUpdate(torque);
				}
			}
		}
	}

	private void addPrimaryKey(DatabaseTable table, String name, String columnName) {
		if (table.getColumn(columnName) == null) {
			throw new DatabaseException(table.getName() + "." + columnName); //$NON-NLS-1$
		}
		DatabasePrimaryIndex primary = table.getPrimaryIndex();
		if (primary == null) {
			primary = new DatabasePrimaryIndex(table, name != null ? name : "PK_" + table.getName()); //$NON-NLS-1$
			table.addChildren(primary);
		}
		DatabasePrimaryIndexColumn column = new DatabasePrimaryIndexColumn(primary, columnName);
		column.setPosition(primary.getIndexColumns().size() + 1);
		primary.addChildren(column);
		table.getColumn(columnName).setIsRequired(Boolean.TRUE);
	}

	private void readIndexColumns(DatabaseIndex index) {
		DatabaseTable table = (DatabaseTable) index.getParent();
		table.addChildren(index);
		expect("("); //$NON-NLS-1$
		do {
			DatabaseIndexColumn column = new DatabaseIndexColumn(index, name(next()));
			if (accept("DESC")) { //$NON-NLS-1$
				column.setOrder(DatabaseIndex.DESCENDING);
			} else {
				accept("ASC"); //$NON-NLS-1$
			}
			column.setPosition(index.getIndexColumns().size() + 1);
			index.addChildren(column);
		} while (accept(",")); //$NON-NLS-1$
		expect(")"); //$NON-NLS-1$
	}

	private List readNames() {
		List names = new ArrayList();
		expect("("); //$NON-NLS-1$
		do {
			names.add(name(next()));
		} while (accept(",")); //$NON-NLS-1$
		expect(")"); //$NON-NLS-1$
		return names;
	}

	/**
	 * Whether the KEY or INDEX at the current token opens an index entry, KEY [name] (columns),
	 * rather than a column of that name, whose type may only take a size in parentheses.
	 */
	private boolean isIndexEntry() {
		return token(pos + 1).equals("(") //$NON-NLS-1$
				|| token(pos + 2).equals("(") && !token(pos + 3).matches("\\d.*"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void skipParenthesised() {
		int depth = 0;
		do {
			String token = next();
			if (token.equals("(")) { //$NON-NLS-1$
				depth++;
			} else if (token.equals(")")) { //$NON-NLS-1$
				depth--;
			}
		} while (depth > 0);
	}

	private DatabaseTable findTable(String name) {
		for (int i = 0; i < items.size(); i++) {
			if (((DatabaseTable) items.get(i)).getName().equalsIgnoreCase(name)) {
				return (DatabaseTable) items.get(i);
			}
		}
		throw new DatabaseException(name);
	}

	/**
	 * The JDBC type of an SQL type name; Types.OTHER for a name JDBC does not know.
	 */
	private static int jdbcType(String typeName) {
		if (typeName.equals("INT")) { //$NON-NLS-1$
			return Types.INTEGER;
		}
		if (typeName.equals("VARCHAR2") || typeName.equals("NVARCHAR")) { //$NON-NLS-1$ //$NON-NLS-2$
			return Types.VARCHAR;
		}
		if (typeName.equals("TEXT")) { //$NON-NLS-1$
			return Types.LONGVARCHAR;
		}
		if (typeName.equals("DATETIME")) { //$NON-NLS-1$
			return Types.TIMESTAMP;
		}
		if (typeName.equals("CHARACTER")) { //$NON-NLS-1$
			return Types.CHAR;
		}
		try {
			return JDBCType.valueOf(typeName).getVendorTypeNumber().intValue();
		} catch (IllegalArgumentException e) {
			return Types.OTHER;
		}
	}

	/**
	 * A name without its quotes and without the schema it is qualified by.
	 */
	private static String name(String token) {
		if (token.startsWith("\"") || token.startsWith("`") || token.startsWith("[")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return token.substring(1, token.length() - 1);
		}
		return token.substring(token.lastIndexOf('.') + 1);
	}

	private String peek() {
		return token(pos);
	}

	private String token(int index) {
		return index < tokens.size() ? (String) tokens.get(index) : ""; //$NON-NLS-1$
	}

	private String next() {
		if (pos >= tokens.size()) {
			throw new DatabaseException(path);
		}
		return (String) tokens.get(pos++);
	}

	private boolean accept(String word) {
		if (peek().equalsIgnoreCase(word)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String word) {
		if (!accept(word)) {
			throw new DatabaseException(path + ": " + word); //$NON-NLS-1$
		}
	}
}
