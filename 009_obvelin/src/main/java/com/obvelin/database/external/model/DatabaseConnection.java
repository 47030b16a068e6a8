package com.obvelin.database.external.model;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.property.sheet.DatabaseConnectionPropertySheet;
import com.obvelin.uml.database.Messages2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A connection file: the JDBC settings of a database and the files that belong to it (its
 * schema, DTD, SQL, data and diagram files), which are its children. The file is an XML
 * properties file named "name.{@value #FILE_EXTENSION}".
 */
public class DatabaseConnection extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "dbconnection"; //$NON-NLS-1$

	private String driver;

	private String url;

	private String username;

	private String password;

	private boolean savePassword = true;

	private String host;

	private String port;

	private String databaseName;

	private String definitionName;

	private String schemaName;

	private String options;

	/** the schema storage type; DatabaseSchema.MANAGED_STORAGE for a managed one */
	private String storageType;

	private String minConnections;

	private String maxConnections;

	private String listText;

	private List classpathEntries = new ArrayList();

	/**
	 * The bookmarks read for this connection by its loader.
	 */
	public transient List loadedModel;

	public DatabaseConnection(Object parent) {
		super(parent, null);
	}

	public static String getFileExtension() {
		return FILE_EXTENSION;
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	@Override
	public DatabaseConnection getConnection() {
		return this;
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof Database && !(child instanceof DatabaseConnection);
	}

	/**
	 * The files of a connection stay in their folder; they only learn their connection.
	 */
	@Override
	public boolean addChildren(int index, DatabaseObject child) {
		if (child == null || !accepts(child) || getChildren().contains(child)) {
			return false;
		}
		getChildren().add(index, child);
		((Database) child).setConnection(this);
		child.propagateModel(getModel());
		fireObjectsAdded(this, new Object[] { child });
		return true;
	}

	@Override
	public boolean removeChildren(DatabaseObject child) {
		if (child == null || children == null || !children.remove(child)) {
			return false;
		}
		fireObjectsRemoved(this, new Object[] { child });
		child.setModel(null);
		return true;
	}

	@Override
	public boolean hasChildren() {
		return true;
	}

	private Database firstChild(Class kind) {
		List list = childrenOf(kind);
		return list.isEmpty() ? null : (Database) list.get(0);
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

	public DatabaseSchema getSchema() {
		return (DatabaseSchema) firstChild(DatabaseSchema.class);
	}

	public DatabaseDTD getDtd() {
		return (DatabaseDTD) firstChild(DatabaseDTD.class);
	}

	public List getSqlResources() {
		return childrenOf(DatabaseSQL.class);
	}

	public List getDataResources() {
		return childrenOf(DatabaseData.class);
	}

	public List getDiagrams() {
		return childrenOf(DatabaseDiagram.class);
	}

	private Database findByLocation(List files, IPath fileLocation) {
		for (int i = 0; i < files.size(); i++) {
			Database file = (Database) files.get(i);
			if (fileLocation != null && fileLocation.equals(file.getLocation())) {
				return file;
			}
		}
		return null;
	}

	private Database findByPath(List files, IPath path) {
		for (int i = 0; i < files.size(); i++) {
			Database file = (Database) files.get(i);
			if (path != null && path.equals(file.getWorkspacePath())) {
				return file;
			}
		}
		return null;
	}

	public DatabaseSQL findSql(IPath fileLocation) {
		return (DatabaseSQL) findByLocation(getSqlResources(), fileLocation);
	}

	public DatabaseSQL getSql(IPath path) {
		return (DatabaseSQL) findByPath(getSqlResources(), path);
	}

	public DatabaseData findDataByLocation(IPath fileLocation) {
		return (DatabaseData) findByLocation(getDataResources(), fileLocation);
	}

	public DatabaseData findDataByPath(IPath path) {
		return (DatabaseData) findByPath(getDataResources(), path);
	}

	public DatabaseDiagram findDiagramByLocation(IPath fileLocation) {
		return (DatabaseDiagram) findByLocation(getDiagrams(), fileLocation);
	}

	public DatabaseDiagram findDiagramByPath(IPath path) {
		return (DatabaseDiagram) findByPath(getDiagrams(), path);
	}

	/**
	 * Writes the settings and the names of the connection's files as XML properties. The password
	 * is left out unless it is to be saved.
	 */
	public byte[] toBytes() {
		Properties properties = new Properties();
		put(properties, "name", getName()); //$NON-NLS-1$
		put(properties, "driver", driver); //$NON-NLS-1$
		put(properties, "url", url); //$NON-NLS-1$
		put(properties, "user", username); //$NON-NLS-1$
		if (savePassword) {
			put(properties, "password", password); //$NON-NLS-1$
		}
		put(properties, "savePassword", String.valueOf(savePassword)); //$NON-NLS-1$
		put(properties, "host", host); //$NON-NLS-1$
		put(properties, "port", port); //$NON-NLS-1$
		put(properties, "database", databaseName); //$NON-NLS-1$
		put(properties, "definition", definitionName); //$NON-NLS-1$
		put(properties, "schemaName", schemaName); //$NON-NLS-1$
		put(properties, "options", options); //$NON-NLS-1$
		put(properties, "storage", storageType); //$NON-NLS-1$
		put(properties, "minConnections", minConnections); //$NON-NLS-1$
		put(properties, "maxConnections", maxConnections); //$NON-NLS-1$
		for (int i = 0; i < classpathEntries.size(); i++) {
			put(properties, "classpath." + i, (String) classpathEntries.get(i)); //$NON-NLS-1$
		}
		for (int i = 0; i < getChildren().size(); i++) {
			Database file = (Database) getChildren().get(i);
			put(properties, "file." + i, file.getFileName()); //$NON-NLS-1$
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			properties.storeToXML(out, null, "UTF-8"); //$NON-NLS-1$
			return out.toByteArray();
		} catch (IOException e) {
			DatabasePlugin.log(e);
			return null;
		}
	}

	private static void put(Properties properties, String key, String value) {
		if (value != null) {
			properties.put(key, value);
		}
	}

	/**
	 * Reads the settings from the connection file; the files it names are read into children
	 * when they exist next to it.
	 */
	public boolean load() {
		byte[] contents = getContents();
		if (contents == null) {
			return false;
		}
		Properties properties = new Properties();
		try {
			properties.loadFromXML(new ByteArrayInputStream(contents));
		} catch (IOException e) {
			DatabasePlugin.log(Messages2.getString(1951) + " " + getLocation(), e); //$NON-NLS-1$
			return false;
		}
		if (properties.getProperty("name") != null) { //$NON-NLS-1$
			setName(properties.getProperty("name")); //$NON-NLS-1$
		}
		driver = properties.getProperty("driver"); //$NON-NLS-1$
		url = properties.getProperty("url"); //$NON-NLS-1$
		username = properties.getProperty("user"); //$NON-NLS-1$
		password = properties.getProperty("password"); //$NON-NLS-1$
		savePassword = !"false".equals(properties.getProperty("savePassword")); //$NON-NLS-1$ //$NON-NLS-2$
		host = properties.getProperty("host"); //$NON-NLS-1$
		port = properties.getProperty("port"); //$NON-NLS-1$
		databaseName = properties.getProperty("database"); //$NON-NLS-1$
		definitionName = properties.getProperty("definition"); //$NON-NLS-1$
		schemaName = properties.getProperty("schemaName"); //$NON-NLS-1$
		options = properties.getProperty("options"); //$NON-NLS-1$
		storageType = properties.getProperty("storage"); //$NON-NLS-1$
		minConnections = properties.getProperty("minConnections"); //$NON-NLS-1$
		maxConnections = properties.getProperty("maxConnections"); //$NON-NLS-1$
		classpathEntries = new ArrayList();
		for (int i = 0; properties.getProperty("classpath." + i) != null; i++) { //$NON-NLS-1$
			classpathEntries.add(properties.getProperty("classpath." + i)); //$NON-NLS-1$
		}
		if (children != null) {
			children.clear();
		}
		for (int i = 0; properties.getProperty("file." + i) != null; i++) { //$NON-NLS-1$
			Database file = createFile(properties.getProperty("file." + i)); //$NON-NLS-1$
			if (file != null) {
				addChildren(file);
			}
		}
		setLoaded(true);
		markSaved();
		return true;
	}

	/**
	 * Returns the object of the file of that name next to the connection, by its extension, or
	 * null for a name of no known kind or a file that is missing.
	 */
	private Database createFile(String fileName) {
		Database file;
		if (hasExtension(fileName, DatabaseSchema.FILE_EXTENSION)) {
			file = new DatabaseSchema(getParent());
		} else if (hasExtension(fileName, DatabaseDTD.FILE_EXTENSION)) {
			file = new DatabaseDTD(getParent(), false);
		} else if (hasExtension(fileName, DatabaseSQL.FILE_EXTENSION)) {
			file = new DatabaseSQL(getParent());
		} else if (hasExtension(fileName, DatabaseData.FILE_EXTENSION)) {
			file = new DatabaseData(getParent());
		} else if (hasExtension(fileName, DatabaseDiagram.FILE_EXTENSION)) {
			file = new DatabaseDiagram(getParent());
		} else {
			return null;
		}
		IPath folder = getLocation().removeLastSegments(1);
		file.setLocation(folder.append(fileName));
		file.setName(baseName(fileName, file.getSuffix()));
		if (!file.exists()) {
			return null;
		}
		file.markSaved();
		return file;
	}

	/**
	 * Reads the connection file, once.
	 */
	public boolean connect() {
		return isLoaded() || load();
	}

	public boolean isConnected() {
		return isLoaded();
	}

	/**
	 * Reads the connection file again; with force false only when it changed since it was read.
	 */
	public boolean reload(boolean force) {
		if (!force && isLoaded() && getSavedLocation() != null && getSavedLocation().equals(getLocation())
				&& getModificationDate() != null && lastRead >= getModificationDate().getTime()) {
			return true;
		}
		lastRead = System.currentTimeMillis();
		return load();
	}

	private long lastRead;

	/**
	 * Gets the connection ready for a new reverse engineering of its schema: its file is read
	 * when it has not been, and the schema is emptied unless keep is true.
	 */
	public boolean prepareReverse(boolean keep) {
		if (!connect()) {
			return false;
		}
		DatabaseSchema schema = getSchema();
		if (schema == null) {
			return false;
		}
		if (!keep) {
			schema.clear();
		}
		return schema.create();
	}

	/**
	 * The settings are kept; this only marks the connection changed so that it gets saved.
	 */
	public void refresh() {
		setDirty(true);
	}

	/**
	 * Sets the location from the name in the parent folder, for a new connection.
	 */
	public void initialize() {
		if (getLocation() != null) {
			setLocation(getLocation());
		}
		setLoaded(true);
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseConnectionPropertySheet(this);
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getStorageType() {
		return storageType;
	}

	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}

	public String getMinConnections() {
		return minConnections;
	}

	public void setMinConnections(String minConnections) {
		this.minConnections = minConnections;
	}

	public String getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(String maxConnections) {
		this.maxConnections = maxConnections;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	/**
	 * Returns the name of the database definition (the kind of database server).
	 */
	public String getDefinitionName() {
		return definitionName;
	}

	public void setDefinitionName(String definitionName) {
		this.definitionName = definitionName;
	}

	/**
	 * Returns the Torque platform of the database: the definition's name, else the one its
	 * driver class tells.
	 */
	public String getDatabaseType() {
		if (definitionName != null) {
			return definitionName;
		}
		return DatabaseDefinition.toPlatformName(driver);
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getListText() {
		return listText;
	}

	public void setListText(String listText) {
		this.listText = listText;
	}

	/**
	 * Returns the paths of the driver's jars.
	 */
	public List getClasspathEntries() {
		return classpathEntries;
	}

	public void setClasspathEntries(List classpathEntries) {
		this.classpathEntries = classpathEntries == null ? new ArrayList() : new ArrayList(classpathEntries);
	}

	/**
	 * Whether the driver is loaded from jars of its own.
	 */
	public boolean hasJarResources() {
		return !classpathEntries.isEmpty();
	}

	/**
	 * Returns the class path of the driver as URLs, for its class loader.
	 */
	public java.net.URL[] getClasspathUrls() {
		List urls = new ArrayList();
		for (int i = 0; i < classpathEntries.size(); i++) {
			try {
				urls.add(new File((String) classpathEntries.get(i)).toURI().toURL());
			} catch (IOException e) {
				DatabasePlugin.log(e);
			}
		}
		return (java.net.URL[]) urls.toArray(new java.net.URL[urls.size()]);
	}
}
