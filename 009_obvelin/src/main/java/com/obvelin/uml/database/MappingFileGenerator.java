package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.external.model.DatabaseHibernateMapping;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Writes the Hibernate (2) mapping file of each table of a schema beside the class
 * EntityClassGenerator writes for it, and the Hibernate configuration of the schema's connection
 * that names them into the source folder.
 */
public class MappingFileGenerator {

	private DatabaseSchema schema;

	private IPackageFragmentRoot root;

	private String packageName;

	private boolean configuration;

	private boolean mapping;

	/**
	 * @param configuration whether the Hibernate configuration is written
	 * @param mapping whether the mapping files are written
	 */
	public MappingFileGenerator(DatabaseSchema schema, IPackageFragmentRoot root, String packageName,
			boolean configuration, boolean mapping) {
		this.schema = schema;
		this.root = root;
		this.packageName = packageName;
		this.configuration = configuration;
		this.mapping = mapping;
	}

	public void generate(IProgressMonitor monitor) {
		try {
			IPackageFragment fragment = root.createPackageFragment(packageName, true, monitor);
			List resources = new ArrayList();
			List tables = schema.getTables();
			for (int i = 0; i < tables.size(); i++) {
				DatabaseTable table = (DatabaseTable) tables.get(i);
				String fileName = EntityClassGenerator.getClassName(table) + "." //$NON-NLS-1$
						+ DatabaseHibernateMapping.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION; //$NON-NLS-1$
				if (mapping) {
					write((IContainer) fragment.getResource(), fileName, createMapping(table), monitor);
				}
				resources.add(packageName.length() > 0 ? packageName.replace('.', '/') + "/" + fileName : fileName); //$NON-NLS-1$
			}
			if (configuration) {
				write((IContainer) root.getResource(), "hibernate." + DatabaseHibernateConfiguration.FILE_EXTENSION //$NON-NLS-1$
						+ "." + Database.SECONDARY_EXTENSION, createConfiguration(resources), monitor); //$NON-NLS-1$
			}
		} catch (CoreException e) {
			throw new DatabaseException(e.getMessage(), e);
		} catch (IOException e) {
			throw new DatabaseException(e.getMessage(), e);
		}
	}

	/**
	 * The class of the table: its primary key as id (a composite id of several columns, or of all
	 * columns where the table has no key), the other columns as properties.
	 */
	private Document createMapping(DatabaseTable table) {
		Element clazz = new Element("class"); //$NON-NLS-1$
		String className = EntityClassGenerator.getClassName(table);
		clazz.setAttribute("name", packageName.length() > 0 ? packageName + "." + className : className); //$NON-NLS-1$ //$NON-NLS-2$
		clazz.setAttribute("table", table.getName()); //$NON-NLS-1$
		List keys = new ArrayList();
		List properties = new ArrayList();
		List columns = table.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseColumn column = (DatabaseColumn) columns.get(i);
			(column.isPrimaryIndexColumn() ? keys : properties).add(column);
		}
		if (keys.isEmpty()) {
			keys = properties;
			properties = new ArrayList();
		}
		if (keys.size() == 1) {
			DatabaseColumn key = (DatabaseColumn) keys.get(0);
			Element id = createProperty("id", key); //$NON-NLS-1$
			id.addContent(new Element("generator").setAttribute("class", key.isAutoIncrement() ? "native" : "assigned")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			clazz.addContent(id);
		} else if (!keys.isEmpty()) {
			Element id = new Element("composite-id"); //$NON-NLS-1$
			for (int i = 0; i < keys.size(); i++) {
				id.addContent(createProperty("key-property", (DatabaseColumn) keys.get(i))); //$NON-NLS-1$
			}
			clazz.addContent(id);
		}
		for (int i = 0; i < properties.size(); i++) {
			DatabaseColumn column = (DatabaseColumn) properties.get(i);
			Element property = createProperty("property", column); //$NON-NLS-1$
			if (column.isRequired()) {
				property.setAttribute("not-null", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			clazz.addContent(property);
		}
		return new Document(new Element("hibernate-mapping").addContent(clazz), new DocType("hibernate-mapping", //$NON-NLS-1$ //$NON-NLS-2$
				"-//Hibernate/Hibernate Mapping DTD 2.0//EN", //$NON-NLS-1$
				HibernateDtdEntityResolver.HIBERNATE_DTD_PREFIX + "hibernate-mapping-2.0.dtd")); //$NON-NLS-1$
	}

	private Element createProperty(String kind, DatabaseColumn column) {
		Element property = new Element(kind);
		property.setAttribute("name", EntityClassGenerator.getPropertyName(column)); //$NON-NLS-1$
		property.setAttribute("column", column.getName()); //$NON-NLS-1$
		return property;
	}

	/**
	 * The session factory of the schema's connection (driver, URL, user, the password where it is
	 * saved, the dialect of its database definition) and the mapping files.
	 */
	private Document createConfiguration(List resources) {
		Element factory = new Element("session-factory"); //$NON-NLS-1$
		DatabaseConnection connection = schema.getDatabase();
		if (connection != null) {
			addProperty(factory, "connection.driver_class", connection.getDriver()); //$NON-NLS-1$
			addProperty(factory, "connection.url", connection.getUrl()); //$NON-NLS-1$
			addProperty(factory, "connection.username", connection.getUsername()); //$NON-NLS-1$
			if (connection.isSavePassword()) {
				addProperty(factory, "connection.password", connection.getPassword()); //$NON-NLS-1$
			}
			DatabaseDefinition definition = DatabaseDefinition.findDefinition(connection.getDatabaseType());
			addProperty(factory, "dialect", definition != null ? definition.getHibernateClass() //$NON-NLS-1$
					: EntityClassGenerator.GENERIC_DIALECT);
		}
		for (int i = 0; i < resources.size(); i++) {
			factory.addContent(new Element("mapping").setAttribute("resource", (String) resources.get(i))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new Document(new Element("hibernate-configuration").addContent(factory), new DocType( //$NON-NLS-1$
				"hibernate-configuration", "-//Hibernate/Hibernate Configuration DTD 2.0//EN", //$NON-NLS-1$ //$NON-NLS-2$
				HibernateDtdEntityResolver.HIBERNATE_DTD_PREFIX + "hibernate-configuration-2.0.dtd")); //$NON-NLS-1$
	}

	private static void addProperty(Element factory, String name, String value) {
		if (value != null) {
			factory.addContent(new Element("property").setAttribute("name", name).setText(value)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private static void write(IContainer folder, String name, Document document, IProgressMonitor monitor)
			throws IOException, CoreException {
		StringWriter writer = new StringWriter();
		new XMLOutputter(Format.getPrettyFormat()).output(document, writer);
		IFile file = folder.getFile(new Path(name));
		ByteArrayInputStream contents = new ByteArrayInputStream(writer.toString().getBytes("UTF-8")); //$NON-NLS-1$
		if (file.exists()) {
			file.setContents(contents, true, false, monitor);
		} else {
			file.create(contents, true, monitor);
		}
	}
}
