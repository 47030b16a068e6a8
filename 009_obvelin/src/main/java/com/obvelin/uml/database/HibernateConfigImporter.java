/*
 * Fills a Hibernate configuration model from a parsed JDOM document. importConfiguration first
 * gives the configuration a fresh connection named after it, then walks the session-factory
 * element. Each mapping child is resolved to a file location and added as a child mapping unless
 * one exists for the same folder, and each property with a known name sets the URL, driver,
 * username or password on that connection. A failure to decode or resolve a mapping path, or to
 * decode a URL, is rethrown as DatabaseException and ends the import.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.external.model.DatabaseHibernateMapping;

import java.util.List;

import org.apache.commons.httpclient.util.URIUtil;
import org.eclipse.core.runtime.Path;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class HibernateConfigImporter {
	private Document document;
	private DatabaseHibernateConfiguration configuration;

	public HibernateConfigImporter(Document document,
			DatabaseHibernateConfiguration configuration) {
		this.configuration = configuration;
		this.document = document;
	}

	public void importConfiguration() {
		// The connection is created and attached before the session-factory check, so a document
		// without that element still leaves the configuration with an empty connection, and
		// importProperty can rely on getConnection being set.
		DatabaseConnection connection = new DatabaseConnection(configuration);
		connection.setName(configuration.getName());
		configuration.setConnection(connection);

		Element root = document.getRootElement();
		Element sessionFactory = root.getChild("session-factory");
		if (sessionFactory == null) {
			return;
		}
		// mapping
		List mappings = sessionFactory.getChildren("mapping");
		for (int i = 0; i < mappings.size(); i++) {
			importMapping((Element) mappings.get(i));
		}

		// property
		List properties = sessionFactory.getChildren("property");
		// Properties are applied in document order, so when two aliases of one setting both
		// appear, for example url and then hibernate.connection.url, the later value wins.
		for (int i = 0; i < properties.size(); i++) {
			importProperty((Element) properties.get(i));
		}
	}

	private void importMapping(Element mapping) {
		Attribute resource = mapping.getAttribute("resource");
		Attribute file = mapping.getAttribute("file");
		Attribute jar = mapping.getAttribute("jar");

		if ((resource == null || resource.getValue().length() == 0)
				&& (file == null || file.getValue().length() == 0)
				&& (jar == null || jar.getValue().length() == 0)) {
			return;
		}

		// The name comes from the first attribute that is present, in the order resource, jar,
		// file; for example resource="A.hbm.xml" with file="B" uses A.hbm.xml and, below, the
		// resource type.
		String name = null;
		if (resource != null) {
			name = resource.getValue();
		} else if (jar != null) {
			name = jar.getValue();
		} else {
			name = file.getValue();
		}

		if (name == null || name.trim().length() == 0) {
			return;
		}

		// The mapping path may be URL-encoded
		try {
			name = URIUtil
					.decode(name, Messages4.getString(583));
		} catch (Exception e) {
			throw new DatabaseException(Messages4.getString(985) + " " + name, e);
		}

		String mappingFile = null;
		try {
			// Relative names resolve against the folder holding the configuration file, which is
			// why the last segment of its location is removed; any failure here, including an
			// unknown workspace file, becomes a DatabaseException.
			mappingFile = XmlParserBase.resolveLocation(name, configuration
					.getLocation().removeLastSegments(1));
		} catch (Throwable e) {
			throw new DatabaseException(Messages4.getString(1517), e);
		}
		// The mapping folder is the text of the resolved location that follows the first
		// occurrence of the prefix that resolveLocation prepends, or the whole location without it.
		int prefixIndex = mappingFile.indexOf(Messages4.getString(579));
		Path mappingFolder = new Path(prefixIndex < 0 ? mappingFile : mappingFile.substring(prefixIndex
				+ Messages4.getString(579).length()));
		// If findMapping returns a mapping for this folder, the entry is skipped, so repeated
		// entries for the same path add no second child.
		DatabaseHibernateMapping dbMapping = configuration.findMapping(mappingFolder);
		if (dbMapping != null) {
			return;
		}

		dbMapping = new DatabaseHibernateMapping(configuration);
		dbMapping.setParent(configuration);
		// The name holds the resolved location as returned, while the location holds the path
		// derived from it above.
		dbMapping.setName(mappingFile);
		dbMapping.setLoaded(true);
		dbMapping.setLocation(mappingFolder);
		// The previous location is captured before the saved location is replaced by the mapping
		// folder. Swapping these two lines would record the folder as both.
		dbMapping.setPreviousLocation(dbMapping.getSavedLocation());
		dbMapping.setSavedLocation(dbMapping.getLocation());

		// The mapping type follows the attribute that named the file
		if (resource != null) {
			dbMapping.setResourceType();
		} else if (jar != null) {
			dbMapping.setJarType();
		} else {
			dbMapping.setFileType();
		}

		configuration.addChildren(dbMapping);
	}

	private void importProperty(Element property) {
		Attribute name = property.getAttribute("name");
		// Properties with a missing or empty name are ignored, as are names outside the four alias
		// groups below; matching is exact and case-sensitive.
		if (name == null || name.getValue().length() == 0) {
			return;
		}
		if ("hibernate.connection.url".equals(name.getValue())
				|| "connection.url".equals(name.getValue())
				|| "hibernate.url".equals(name.getValue())
				|| "url".equals(name.getValue())) {

			// The connection URL may be URL-encoded
			try {
				configuration.getConnection().setUrl(
						URIUtil.decode(property.getText(),
								Messages4.getString(583)));
			} catch (Exception e) {
				throw new DatabaseException(Messages4.getString(985)
						+ " " + property.getText(), e);
			}

		} else if ("hibernate.connection.driver_class".equals(name.getValue())
				|| "connection.driver_class".equals(name.getValue())
				|| "hibernate.driver".equals(name.getValue())
				|| "driver".equals(name.getValue())) {
			// Element text is used as is, without trimming, so surrounding whitespace in the
			// driver, username or password ends up in the connection.
			configuration.getConnection().setDriver(property.getText());

			DatabaseDefinition databaseType = DatabaseDefinition
					.forDriverClass(property.getText());
			if (databaseType != null) {
				configuration.getConnection().setDefinitionName(databaseType.getName());
			} else {
				configuration.getConnection().setDefinitionName("unknown");
			}
		} else if ("hibernate.connection.username".equals(name.getValue())
				|| "connection.username".equals(name.getValue())
				|| "hibernate.username".equals(name.getValue())
				|| "username".equals(name.getValue())) {
			configuration.getConnection().setUsername(property.getText());
		} else if ("hibernate.connection.password".equals(name.getValue())
				|| "connection.password".equals(name.getValue())
				|| "hibernate.password".equals(name.getValue())
				|| "password".equals(name.getValue())) {
			configuration.getConnection().setPassword(property.getText());
		}
	}
}
