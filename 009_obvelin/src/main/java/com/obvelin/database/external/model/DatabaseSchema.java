package com.obvelin.database.external.model;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.property.sheet.DatabaseSchemaPropertySheet;
import com.obvelin.uml.database.ConnectionProvider;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.StringEscaper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.torque.engine.database.transform.DTDResolver;
import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A schema file: the tables, views and domains of a database, kept as Torque schema XML (a
 * "database" element holding "domain", "table" and "view" elements) in a file named
 * "name.{@value #FILE_EXTENSION}". It is filled by reverse engineering a live database over JDBC,
 * by the import jobs or by hand, and it may reference a DTD.
 */
public class DatabaseSchema extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "dbschema"; //$NON-NLS-1$

	/**
	 * Torque id methods, offered for schemas and tables.
	 */
	public static final String DEFAULT_TORQUE_TYPE = "none"; //$NON-NLS-1$

	public static final String CUSTOM_TYPE = "idbroker"; //$NON-NLS-1$

	public static final String SIZED_TORQUE_TYPE = CUSTOM_TYPE;

	public static final String TYPE_WITH_SIZE = CUSTOM_TYPE;

	public static final String SIZED_TYPE = CUSTOM_TYPE;

	private static final String[] TORQUE_TYPES = { DEFAULT_TORQUE_TYPE, "native", CUSTOM_TYPE }; //$NON-NLS-1$

	/**
	 * Kinds of schema: the database's own, or one edited by hand.
	 */
	public static final String DEFAULT_TYPE = "database"; //$NON-NLS-1$

	public static final String EDITABLE_TYPE = "custom"; //$NON-NLS-1$

	private static final String[] TYPES = { DEFAULT_TYPE, EDITABLE_TYPE };

	/**
	 * Torque java types.
	 */
	public static final String DEFAULT_JAVA_TYPE = "primitive"; //$NON-NLS-1$

	private static final String[] JAVA_TYPES = { DEFAULT_JAVA_TYPE, "object" }; //$NON-NLS-1$

	/**
	 * Torque java naming methods.
	 */
	public static final String DEFAULT_JAVA_NAMING_METHOD = "underscore"; //$NON-NLS-1$

	public static final String MAPPING_JAVA_NAMING_METHOD_DEFAULT = DEFAULT_JAVA_NAMING_METHOD;

	private static final String[] JAVA_NAMING_METHODS = { DEFAULT_JAVA_NAMING_METHOD, "nochange", "javaname" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Torque generation targets.
	 */
	public static final String DEFAULT_TORQUE_TARGET = "om"; //$NON-NLS-1$

	private static final String[] TORQUE_TARGETS = { DEFAULT_TORQUE_TARGET, "sql", "doc" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Where a schema comes from: reverse engineering, or a DDL script.
	 */
	public static final String DEFAULT_OPTION = "reverse"; //$NON-NLS-1$

	public static final String DDL_OPTION = "ddl"; //$NON-NLS-1$

	private static final String[] OPTIONS = { DEFAULT_OPTION, DDL_OPTION };

	public static final String TORQUE_MAPPING = "torque"; //$NON-NLS-1$

	public static final String MANAGED_STORAGE = "managed"; //$NON-NLS-1$

	private transient DatabaseDTD dtd;

	/**
	 * System id of the DTD named by the file's doctype.
	 */
	private String dtdLocation;

	/**
	 * Elements read by the loaders before they are merged in.
	 */
	public transient List schemaList;

	private transient DatabaseAggregate pendingElement;

	private boolean detailed;

	private boolean saved;

	private boolean newSchema;

	private String description;

	private String owner;

	private String parentName;

	private String schemaName;

	private String mappingSchemaName;

	private String nameText;

	private String javaName;

	private String mappingJavaNamingMethod = MAPPING_JAVA_NAMING_METHOD_DEFAULT;

	private String defaultJavaType = DEFAULT_JAVA_TYPE;

	private String packageName;

	private String schemaType = DEFAULT_TYPE;

	private String torqueType = DEFAULT_TORQUE_TYPE;

	private String size;

	private String scale;

	private String length;

	private String target = DEFAULT_TORQUE_TARGET;

	private String prefix;

	private String suffix;

	private boolean createTables;

	private boolean groupToggle;

	private boolean tableOption = true;

	private boolean procOption;

	private boolean viewOption = true;

	private boolean subOptionOne;

	private boolean subOptionTwo;

	private boolean defaultOption;

	private String collation;

	private String engine;

	private String charset;

	private String comment;

	private String label;

	private String path;

	private String order;

	private boolean flag;

	private String tag;

	private String alias;

	/**
	 * Kept, as its mapping and Torque sub-sheets are, so the Properties view gets the same nested
	 * sheets each time.
	 */
	private transient DatabaseSchemaPropertySheet propertySheet;

	public DatabaseSchema(Object parent) {
		super(parent, null);
	}

	public static String getFileExtension() {
		return FILE_EXTENSION;
	}

	public static String getFullExtension() {
		return FILE_EXTENSION + "." + SECONDARY_EXTENSION; //$NON-NLS-1$
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	public static String[] getTypes() {
		return TYPES;
	}

	public static String[] getTorqueTypes() {
		return TORQUE_TYPES;
	}

	public static String[] getJavaTypes() {
		return JAVA_TYPES;
	}

	public static String[] getJavaNamingMethods() {
		return JAVA_NAMING_METHODS;
	}

	public static String[] getMappingJavaNaming() {
		return JAVA_NAMING_METHODS;
	}

	/**
	 * Returns the Java type ("primitive" or "object") Torque gives the columns that name none.
	 */
	public String getDefaultJavaType() {
		return defaultJavaType;
	}

	public void setDefaultJavaType(String defaultJavaType) {
		this.defaultJavaType = defaultJavaType;
	}

	public static String[] getTorqueTargets() {
		return TORQUE_TARGETS;
	}

	public static String[] getOptions() {
		return OPTIONS;
	}

	public static boolean isDetailed(DatabaseSchema schema) {
		return schema.detailed;
	}

	public static DatabaseAggregate getPendingElement(DatabaseSchema schema) {
		return schema.pendingElement;
	}

	public static void setLoaded(DatabaseSchema schema, boolean loaded) {
		schema.setLoaded(loaded);
	}

	public static boolean isLoadable(DatabaseSchema schema) {
		return schema.schemaList != null;
	}

	public static boolean shouldSave(DatabaseSchema schema, boolean force) {
		return force || schema.isDirty();
	}

	public static void setSaved(DatabaseSchema schema, boolean saved) {
		schema.saved = saved;
		if (saved) {
			schema.markSaved();
		}
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseTable || child instanceof DatabaseView || child instanceof DatabaseDomain;
	}

	@Override
	public boolean hasChildren() {
		return true;
	}

	private List childrenOf(Class kind) {
		List result = new ArrayList();
		for (int i = 0; i < getChildren().size(); i++) {
			if (kind.isInstance(getChildren().get(i))) {
				result.add(getChildren().get(i));
			}
		}
		return result;
	}

	public List getTables() {
		return childrenOf(DatabaseTable.class);
	}

	public List getViews() {
		return childrenOf(DatabaseView.class);
	}

	public List getDomains() {
		return childrenOf(DatabaseDomain.class);
	}

	public boolean hasTables() {
		return !getTables().isEmpty();
	}

	public boolean hasViews() {
		return !getViews().isEmpty();
	}

	/**
	 * Returns the table of that name, ignoring case, or null.
	 */
	public DatabaseTable getTable(String name) {
		return (DatabaseTable) DatabaseTable.findByName(getTables(), name);
	}

	public boolean containsTable(String name) {
		return getTable(name) != null;
	}

	/**
	 * A name is invalid unless it is a letter or underscore followed by letters, digits and
	 * underscores.
	 */
	public boolean isInvalidName(String name) {
		return name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*"); //$NON-NLS-1$
	}

	/**
	 * Adds a table, view or domain.
	 */
	public boolean addElement(DatabaseAggregate element) {
		return addChildren(element);
	}

	/**
	 * Takes over the elements of the list; with compare true, an element replaces the one of its
	 * name.
	 */
	public void mergeElements(List elements, boolean compare) {
		if (elements == null) {
			return;
		}
		for (int i = 0; i < elements.size(); i++) {
			DatabaseAggregate element = (DatabaseAggregate) elements.get(i);
			DatabaseAggregate own = (DatabaseAggregate) DatabaseTable.findByName(childrenOf(element.getClass()), element
					.getName());
			if (own == null) {
				addChildren(element);
			} else if (compare) {
				int index = getChildren().indexOf(own);
				removeChildren(own);
				addChildren(index, element);
			}
		}
		setDirty(true);
	}

	/**
	 * Removes all tables, views and domains.
	 */
	public void clear() {
		while (!getChildren().isEmpty()) {
			removeChildren((DatabaseObject) getChildren().get(0));
		}
	}

	/**
	 * Sets the location from the parent folder and name when none is set.
	 */
	public void initialize() {
		setLocation(getLocation());
		setLoaded(true);
	}

	/**
	 * Reverse engineers the schema from the database of its connection: tables, views, their
	 * columns, primary keys, indexes and foreign keys replace the current elements. Returns false
	 * after logging when the database cannot be read.
	 */
	public boolean create() {
		if (getConnection() == null) {
			return false;
		}
		ConnectionProvider provider = new ConnectionProvider(getConnection());
		try {
			Connection connection = provider.getConnection();
			reverse(connection.getMetaData());
		} catch (Exception e) {
			DatabasePlugin.log(Messages2.getString(1343) + " " + getName(), new DatabaseException(e)); //$NON-NLS-1$
			return false;
		} finally {
			provider.releaseConnection();
		}
		setLoaded(true);
		setDirty(true);
		return true;
	}

	/**
	 * Reverse engineering needs no settings beyond those of the connection, so this creates the
	 * schema at once.
	 */
	public boolean openSettings() {
		return create();
	}

	/**
	 * Reads tables and views from the metadata, in the connection's schema name when it has one.
	 */
	public void reverse(DatabaseMetaData metaData) throws SQLException {
		clear();
		String catalogSchema = getConnection() != null ? getConnection().getSchemaName() : null;
		if (catalogSchema != null && catalogSchema.trim().length() == 0) {
			catalogSchema = null;
		}
		List kinds = new ArrayList();
		if (tableOption) {
			kinds.add("TABLE"); //$NON-NLS-1$
		}
		if (viewOption) {
			kinds.add("VIEW"); //$NON-NLS-1$
		}
		Map tables = new HashMap();
		ResultSet rs = metaData.getTables(null, catalogSchema, "%", (String[]) kinds.toArray(new String[kinds.size()])); //$NON-NLS-1$
		try {
			while (rs.next()) {
				String name = rs.getString("TABLE_NAME"); //$NON-NLS-1$
				if ("VIEW".equalsIgnoreCase(rs.getString("TABLE_TYPE"))) { //$NON-NLS-1$ //$NON-NLS-2$
					DatabaseView view = new DatabaseView(this, name);
					view.setDescription(rs.getString("REMARKS")); //$NON-NLS-1$
					addChildren(view);
				} else {
					DatabaseTable table = new DatabaseTable(this, name);
					table.setDescription(rs.getString("REMARKS")); //$NON-NLS-1$
					tables.put(name, table);
					addChildren(table);
				}
			}
		} finally {
			rs.close();
		}
		List list = getTables();
		for (int i = 0; i < list.size(); i++) {
			DatabaseTable table = (DatabaseTable) list.get(i);
			reverseColumns(metaData, catalogSchema, table);
			reversePrimaryKey(metaData, catalogSchema, table);
			reverseIndexes(metaData, catalogSchema, table);
		}
		for (int i = 0; i < list.size(); i++) {
			reverseForeignKeys(metaData, catalogSchema, (DatabaseTable) list.get(i), tables);
		}
	}

	private void reverseColumns(DatabaseMetaData metaData, String catalogSchema, DatabaseTable table)
			throws SQLException {
		ResultSet rs = metaData.getColumns(null, catalogSchema, table.getName(), "%"); //$NON-NLS-1$
		try {
			while (rs.next()) {
				DatabaseColumn column = new DatabaseColumn(table, rs.getString("COLUMN_NAME")); //$NON-NLS-1$
				int type = rs.getInt("DATA_TYPE"); //$NON-NLS-1$
				column.setType(DatabaseColumn.toTorqueType(type, rs.getString("TYPE_NAME"))); //$NON-NLS-1$
				if (DatabaseColumn.isSized(type)) {
					column.setSize(rs.getString("COLUMN_SIZE")); //$NON-NLS-1$
					if (type == Types.DECIMAL || type == Types.NUMERIC) {
						column.setScale(rs.getString("DECIMAL_DIGITS")); //$NON-NLS-1$
					}
				}
				column.setIsRequired(Boolean.valueOf(rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls)); //$NON-NLS-1$
				column.setDefaultValue(rs.getString("COLUMN_DEF")); //$NON-NLS-1$
				column.setDescription(rs.getString("REMARKS")); //$NON-NLS-1$
				table.addChildren(column);
			}
		} finally {
			rs.close();
		}
	}

	private void reversePrimaryKey(DatabaseMetaData metaData, String catalogSchema, DatabaseTable table)
			throws SQLException {
		ResultSet rs = metaData.getPrimaryKeys(null, catalogSchema, table.getName());
		Map columns = new java.util.TreeMap();
		String name = null;
		try {
			while (rs.next()) {
				columns.put(Integer.valueOf(rs.getShort("KEY_SEQ")), rs.getString("COLUMN_NAME")); //$NON-NLS-1$ //$NON-NLS-2$
				name = rs.getString("PK_NAME"); //$NON-NLS-1$
			}
		} finally {
			rs.close();
		}
		if (columns.isEmpty()) {
			return;
		}
		DatabasePrimaryIndex primary = new DatabasePrimaryIndex(table, name);
		table.addChildren(primary);
		int position = 1;
		for (java.util.Iterator i = columns.values().iterator(); i.hasNext();) {
			DatabasePrimaryIndexColumn column = new DatabasePrimaryIndexColumn(primary, (String) i.next());
			column.setPosition(position++);
			primary.addChildren(column);
		}
	}

	private void reverseIndexes(DatabaseMetaData metaData, String catalogSchema, DatabaseTable table)
			throws SQLException {
		ResultSet rs = metaData.getIndexInfo(null, catalogSchema, table.getName(), false, true);
		try {
			while (rs.next()) {
				String name = rs.getString("INDEX_NAME"); //$NON-NLS-1$
				String columnName = rs.getString("COLUMN_NAME"); //$NON-NLS-1$
				if (name == null || columnName == null || rs.getShort("TYPE") == DatabaseMetaData.tableIndexStatistic) { //$NON-NLS-1$
					continue;
				}
				DatabaseIndex index = (DatabaseIndex) DatabaseTable.findByName(table.getIndexes(), name);
				if (index == null) {
					index = new DatabaseIndex(table, name);
					index.setUnique(!rs.getBoolean("NON_UNIQUE")); //$NON-NLS-1$
					table.addChildren(index);
				}
				DatabaseIndexColumn column = new DatabaseIndexColumn(index, columnName);
				column.setPosition(index.getIndexColumns().size() + 1);
				column.setOrder("D".equals(rs.getString("ASC_OR_DESC")) ? DatabaseIndex.DESCENDING //$NON-NLS-1$ //$NON-NLS-2$
						: DatabaseIndex.ASCENDING);
				index.addChildren(column);
			}
		} finally {
			rs.close();
		}
		// the index that backs the primary key is the key itself
		List indexes = table.getIndexes();
		for (int i = 0; i < indexes.size(); i++) {
			DatabaseIndex index = (DatabaseIndex) indexes.get(i);
			if (index.isUnique() && sameColumns(index.getIndexColumns(), table.getPrimaryIndexColumns())) {
				table.removeChildren(index);
			}
		}
	}

	private static boolean sameColumns(List a, List b) {
		if (a.size() != b.size()) {
			return false;
		}
		for (int i = 0; i < a.size(); i++) {
			if (!((DatabaseObject) a.get(i)).getName().equalsIgnoreCase(((DatabaseObject) b.get(i)).getName())) {
				return false;
			}
		}
		return true;
	}

	private void reverseForeignKeys(DatabaseMetaData metaData, String catalogSchema, DatabaseTable table, Map tables)
			throws SQLException {
		ResultSet rs = metaData.getImportedKeys(null, catalogSchema, table.getName());
		try {
			DatabaseForeign foreign = null;
			while (rs.next()) {
				String name = rs.getString("FK_NAME"); //$NON-NLS-1$
				String foreignTable = rs.getString("PKTABLE_NAME"); //$NON-NLS-1$
				if (rs.getShort("KEY_SEQ") == 1 || foreign == null) { //$NON-NLS-1$
					foreign = new DatabaseForeign(table, name != null ? name : table.getName() + "_FK_" //$NON-NLS-1$
							+ (table.getForeignKeys().size() + 1));
					foreign.setForeignTable(foreignTable);
					foreign.setOnUpdate(DatabaseForeign.toAction(rs.getShort("UPDATE_RULE"))); //$NON-NLS-1$
					foreign.setOnDelete(DatabaseForeign.toAction(rs.getShort("DELETE_RULE"))); //$NON-NLS-1$
					table.addChildren(foreign);
				}
				DatabaseForeignColumn column = new DatabaseForeignColumn(foreign, rs.getString("FKCOLUMN_NAME")); //$NON-NLS-1$
				column.setReferencedColumn(rs.getString("PKCOLUMN_NAME")); //$NON-NLS-1$
				column.setPosition(foreign.getForeignColumns().size() + 1);
				foreign.addChildren(column);
			}
		} finally {
			rs.close();
		}
	}

	/**
	 * Writes the schema as Torque schema XML.
	 */
	public void write(PrintWriter writer) {
		writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
		// The generators' parser validates every schema file, so a schema naming no DTD names Torque's.
		writer.println("<!DOCTYPE database SYSTEM \"" + StringEscaper.escape(dtdLocation != null ? dtdLocation : DTDResolver.WEB_SITE_DTD, true) + "\">"); //$NON-NLS-1$ //$NON-NLS-2$
		writer.print("<database"); //$NON-NLS-1$
		writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		writeAttribute(writer, "defaultIdMethod", torqueType); //$NON-NLS-1$
		writeAttribute(writer, "defaultJavaType", defaultJavaType); //$NON-NLS-1$
		writeAttribute(writer, "package", packageName); //$NON-NLS-1$
		writeAttribute(writer, "defaultJavaNamingMethod", mappingJavaNamingMethod); //$NON-NLS-1$
		writer.println(">"); //$NON-NLS-1$
		for (int i = 0; i < getChildren().size(); i++) {
			((DatabaseAggregate) getChildren().get(i)).write(1, writer);
		}
		writer.println("</database>"); //$NON-NLS-1$
	}

	/**
	 * Writes an attribute unless its value is null.
	 */
	public static void writeAttribute(PrintWriter writer, String name, String value) {
		if (value != null) {
			writer.print(" " + name + "=\"" + StringEscaper.escape(value, true) + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Returns the schema as the bytes of its file.
	 */
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8")); //$NON-NLS-1$
			write(writer);
			writer.close();
		} catch (IOException e) {
			DatabasePlugin.log(e);
			return null;
		}
		return out.toByteArray();
	}

	/**
	 * Writes the schema to its file.
	 */
	public boolean save() {
		try {
			getLocation().removeLastSegments(1).toFile().mkdirs();
			FileOutputStream out = new FileOutputStream(getLocation().toFile());
			try {
				out.write(toBytes());
			} finally {
				out.close();
			}
		} catch (IOException e) {
			DatabasePlugin.log(Messages2.getString(233) + " " + getLocation(), e); //$NON-NLS-1$
			return false;
		}
		saved = true;
		markSaved();
		return true;
	}

	public byte[] getContent() {
		return isDirty() || !exists() ? toBytes() : getContents();
	}

	/**
	 * Reads the schema from its file.
	 */
	public boolean load() {
		return load(getLocation());
	}

	/**
	 * Reads the schema from a Torque schema XML file; the elements read replace the current ones.
	 * The file's DTD is not fetched.
	 */
	public boolean load(IPath file) {
		byte[] contents;
		IPath old = getLocation();
		setLocation(file);
		try {
			contents = getContents();
		} finally {
			setLocation(old);
		}
		if (contents == null) {
			return false;
		}
		try {
			read(contents);
		} catch (Exception e) {
			DatabasePlugin.log(Messages2.getString(1343) + " " + file, e); //$NON-NLS-1$
			return false;
		}
		setLoaded(true);
		setDirty(false);
		return true;
	}

	/**
	 * Fills the schema from the bytes of a Torque schema XML file.
	 */
	public void read(byte[] contents) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader("")); //$NON-NLS-1$
			}
		});
		Document document = builder.parse(new ByteArrayInputStream(contents));
		Element root = document.getDocumentElement();
		if (!"database".equals(root.getTagName())) { //$NON-NLS-1$
			throw new DatabaseException(root.getTagName());
		}
		dtdLocation = document.getDoctype() != null ? document.getDoctype().getSystemId() : null;
		clear();
		if (attribute(root, "name") != null && getName() == null) { //$NON-NLS-1$
			setName(attribute(root, "name")); //$NON-NLS-1$
		}
		if (attribute(root, "defaultIdMethod") != null) { //$NON-NLS-1$
			torqueType = attribute(root, "defaultIdMethod"); //$NON-NLS-1$
		}
		packageName = attribute(root, "package"); //$NON-NLS-1$
		if (attribute(root, "defaultJavaType") != null) { //$NON-NLS-1$
			defaultJavaType = attribute(root, "defaultJavaType"); //$NON-NLS-1$
		}
		if (attribute(root, "defaultJavaNamingMethod") != null) { //$NON-NLS-1$
			mappingJavaNamingMethod = attribute(root, "defaultJavaNamingMethod"); //$NON-NLS-1$
		}
		for (Element e : elements(root)) {
			if ("domain".equals(e.getTagName())) { //$NON-NLS-1$
				DatabaseDomain domain = new DatabaseDomain(this, attribute(e, "name")); //$NON-NLS-1$
				domain.read(e);
				addChildren(domain);
			} else if ("table".equals(e.getTagName())) { //$NON-NLS-1$
				DatabaseTable table = new DatabaseTable(this, attribute(e, "name")); //$NON-NLS-1$
				addChildren(table);
				table.read(e);
			} else if ("view".equals(e.getTagName())) { //$NON-NLS-1$
				DatabaseView view = new DatabaseView(this, attribute(e, "name")); //$NON-NLS-1$
				view.read(e);
				addChildren(view);
			}
		}
	}

	/**
	 * Returns the value of an attribute, or null when it is absent.
	 */
	public static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * Returns the child elements, in order.
	 */
	public static List<Element> elements(Element parent) {
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				result.add((Element) nodes.item(i));
			}
		}
		return result;
	}

	/**
	 * Reads the file again unless it is loaded and force is false.
	 */
	public boolean reload(boolean force) {
		if (isLoaded() && !force) {
			return true;
		}
		return load();
	}

	public boolean reloadSchema(boolean force) {
		return reload(force);
	}

	public boolean refresh(boolean force) {
		return reload(force);
	}

	public boolean update() {
		return update(false);
	}

	/**
	 * Writes the schema to its file when it changed, or always with force true.
	 */
	public boolean update(boolean force) {
		if (!force && !isDirty() && exists()) {
			return true;
		}
		return save();
	}

	/**
	 * Whether every table has columns, every column a type, and every foreign key a table of the
	 * schema with columns that exist on both sides.
	 */
	public boolean validate() {
		List tables = getTables();
		for (int i = 0; i < tables.size(); i++) {
			DatabaseTable table = (DatabaseTable) tables.get(i);
			if (table.getColumns().isEmpty()) {
				return false;
			}
			for (int j = 0; j < table.getColumns().size(); j++) {
				if (((DatabaseColumn) table.getColumns().get(j)).getType() == null) {
					return false;
				}
			}
			for (int j = 0; j < table.getForeignKeys().size(); j++) {
				DatabaseForeign foreign = (DatabaseForeign) table.getForeignKeys().get(j);
				DatabaseTable target = getTable(foreign.getForeignTable());
				if (target == null && !table.isReferencedTable()) {
					return false;
				}
				for (int k = 0; k < foreign.getForeignColumns().size(); k++) {
					DatabaseForeignColumn column = (DatabaseForeignColumn) foreign.getForeignColumns().get(k);
					if (table.getColumn(column.getName()) == null || target != null
							&& target.getColumn(column.getReferencedColumn()) == null) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Validates the schema; with report true a failure is logged.
	 */
	public boolean validate(boolean report) {
		boolean valid = validate();
		if (!valid && report) {
			DatabasePlugin.warn(Messages2.getString(1343) + " " + getName()); //$NON-NLS-1$
		}
		return valid;
	}

	public boolean isValid() {
		return isLoaded() && validate();
	}

	/**
	 * Whether the schema can be used: loaded, or its file exists.
	 */
	public boolean isReady() {
		return isLoaded() || exists();
	}

	public boolean isOpen() {
		return isLoaded();
	}

	public boolean isAvailable() {
		return exists();
	}

	/**
	 * The storage type of the schema's connection, or null.
	 */
	public String getStorageType() {
		return getConnection() == null ? null : getConnection().getStorageType();
	}

	public String getPort() {
		return getConnection() == null ? null : getConnection().getPort();
	}

	public String getMinConnections() {
		return getConnection() == null ? null : getConnection().getMinConnections();
	}

	public String getMaxConnections() {
		return getConnection() == null ? null : getConnection().getMaxConnections();
	}

	public boolean isConfigured() {
		return getConnection() != null;
	}

	/**
	 * Attaches the schema to the connection that lists it, when it has none.
	 */
	public void configure() {
		if (getConnection() == null && getParent() instanceof DatabaseConnection) {
			setConnection((DatabaseConnection) getParent());
		}
	}

	public DatabaseConnection getDatabase() {
		return getConnection();
	}

	public DatabaseDTD getDtd() {
		return dtd;
	}

	public boolean addDtd(DatabaseDTD dtd) {
		if (dtd == null) {
			return false;
		}
		this.dtd = dtd;
		dtd.setSchema(this);
		dtdLocation = dtd.getFileName();
		setDirty(true);
		return true;
	}

	public boolean hasDtd() {
		return dtd != null;
	}

	public boolean hasSchemaFile() {
		return exists();
	}

	public boolean locateSchemaFile() {
		return exists() || load();
	}

	public IPath getSchemaPath() {
		return getLocation();
	}

	/**
	 * Whether the file's doctype names a DTD.
	 */
	public boolean usesDtd() {
		return dtdLocation != null;
	}

	/**
	 * Finds the DTD that the doctype names in the schema's folder.
	 */
	public boolean resolveDtd() {
		if (dtd != null) {
			return true;
		}
		if (dtdLocation == null || getLocation() == null) {
			return false;
		}
		DatabaseDTD found = new DatabaseDTD(getParent(), false);
		found.setLocation(getLocation().removeLastSegments(1).append(dtdLocation));
		found.setName(baseName(found.getLocation().lastSegment(), DatabaseDTD.FILE_EXTENSION));
		if (!found.exists()) {
			return false;
		}
		dtd = found;
		dtd.setSchema(this);
		return true;
	}

	public String getDtdLocation() {
		return dtdLocation;
	}

	public void setDtdLocation(String dtdLocation) {
		this.dtdLocation = dtdLocation;
	}

	public boolean isNew() {
		return newSchema;
	}

	public void setNew(boolean newSchema) {
		this.newSchema = newSchema;
	}

	public void setNewSchema(boolean newSchema) {
		this.newSchema = newSchema;
	}

	public boolean isSaved() {
		return saved;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getParentName() {
		return parentName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public void setMappingSchemaName(String mappingSchemaName) {
		this.mappingSchemaName = mappingSchemaName;
	}

	public String getMappingSchemaName() {
		return mappingSchemaName;
	}

	public void setNameText(String nameText) {
		this.nameText = nameText;
	}

	public String getJavaName() {
		return javaName != null ? javaName : nameText;
	}

	public String getMappingJavaNamingMethod() {
		return mappingJavaNamingMethod;
	}

	public void setMappingJavaNamingMethod(String method) {
		this.mappingJavaNamingMethod = method;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getSchemaType() {
		return torqueType;
	}

	public void setSchemaType(String schemaType) {
		this.torqueType = schemaType;
	}

	public String getTorqueType() {
		return torqueType;
	}

	public String getType() {
		return schemaType;
	}

	public String getDatabaseType() {
		return torqueType;
	}

	public String getTorqueSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getTorqueScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getTorqueLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	private static int toInt(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getSize() {
		return toInt(size);
	}

	public int getScale() {
		return toInt(scale);
	}

	public int getPrecision() {
		return toInt(length);
	}

	public String getTorqueTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTorquePrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getTorqueSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public boolean isTorqueCreateTables() {
		return createTables;
	}

	public void setCreateTables(boolean createTables) {
		this.createTables = createTables;
	}

	public boolean isGroupToggle() {
		return groupToggle;
	}

	public void setGroupToggle(boolean groupToggle) {
		this.groupToggle = groupToggle;
	}

	public boolean isTableOption() {
		return tableOption;
	}

	public void setTableOption(boolean tableOption) {
		this.tableOption = tableOption;
	}

	public boolean isProcOption() {
		return procOption;
	}

	public void setProcOption(boolean procOption) {
		this.procOption = procOption;
	}

	public boolean isViewOption() {
		return viewOption;
	}

	public void setViewOption(boolean viewOption) {
		this.viewOption = viewOption;
	}

	public boolean isSubOptionOne() {
		return subOptionOne;
	}

	public void setSubOptionOne(boolean subOptionOne) {
		this.subOptionOne = subOptionOne;
	}

	public boolean isSubOptionTwo() {
		return subOptionTwo;
	}

	public void setSubOptionTwo(boolean subOptionTwo) {
		this.subOptionTwo = subOptionTwo;
	}

	public boolean isAddDefault() {
		return defaultOption;
	}

	public void setDefaultOption(boolean defaultOption) {
		this.defaultOption = defaultOption;
	}

	public String getFirstMethod() {
		return mappingJavaNamingMethod;
	}

	public String getSecondMethod() {
		return torqueType;
	}

	public String getCollation() {
		return collation;
	}

	public void setCollation(String collation) {
		this.collation = collation;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public boolean getFlag() {
		return flag;
	}

	public boolean isFlagSet() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getAlias() {
		return alias;
	}

	@Override
	protected IPropertySource getPropertySheet() {
		if (propertySheet == null) {
			propertySheet = new DatabaseSchemaPropertySheet(this);
		}
		return propertySheet;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
