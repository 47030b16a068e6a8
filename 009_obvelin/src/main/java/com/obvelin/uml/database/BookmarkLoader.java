/*
 * Parses the XML document at a connection's location URL and returns the entries gathered by a
 * ResourceParser. The parser configuration is created by class name. A SchemaParserHandler is
 * installed as entity resolver, set to expect ROOT_ELEMENT and given the ResourceParser as its
 * document handler, and FEATURE_NAME is switched on before parsing. Each failure is logged and
 * turns into a null result, so callers must check for null.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.parser.xni.ObjectFactory;

import java.util.List;

import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

public class BookmarkLoader {
	public static final String ROOT_ELEMENT = Messages2.getString(954);

	// Feature identifiers
	protected static final String FEATURE_NAME = Messages2.getString(952);
	
	protected static final String PARSER_CLASS_NAME = Messages2.getString(953);
	
	private DatabaseConnection connection;
	/**
	 * Read once per instance, so changing the info setting later does not affect an existing
	 * loader.
	 */
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	public BookmarkLoader(DatabaseConnection pConn) {
		connection = pConn;
	}
	
	public List parse() {
		return parseBookmarks();
	}

	private List parseBookmarks() {
		BookmarkHandler _handler = null;
		ResourceParser _instanceHandler = null;

		XMLInputSource _source = null;
		XMLParserConfiguration _config = null;
		try {
			// Catching Throwable also covers class loading errors, which likewise end in a logged
			// null.
			_config = (XMLParserConfiguration) ObjectFactory.newInstance(
					PARSER_CLASS_NAME, ObjectFactory.findClassLoader(), true);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages2.getString(962) + "->"
					+ PARSER_CLASS_NAME, t);
			return null;
		}

		_instanceHandler = new ResourceParser(_config, connection);
		SchemaParserHandler _schemaHandler = new SchemaParserHandler(_config);
		_config.setEntityResolver(_schemaHandler);
		_schemaHandler.setExpectedNamespace(ROOT_ELEMENT);
		_schemaHandler.setDocumentHandler(_instanceHandler);

		try {
			_config.setFeature(FEATURE_NAME, true);
			_handler = null;
		} catch (XMLConfigurationException ce) {
			DatabasePlugin.log(Messages2.getString(963) + "->"
					+ FEATURE_NAME, ce);
			return null;
		}

		try {
			// The location URL becomes the system id; the public and base ids stay null.
			_source = new XMLInputSource(null, connection.getLocationUrl()
					.toString(), null);
			if (infoEnabled)
				DatabasePlugin.info(Messages2.getString(850) +
						" " + Messages2.getString(794)
						+ " "//$NON-NLS-1$
						+ connection.getLocation().toOSString());
			_instanceHandler.parse(_source);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages2.getString(968) + " "
					+ connection.getLocation().toOSString(), t);
			return null;
		}
		if (infoEnabled)
			DatabasePlugin.info(Messages2.getString(969) + " "
					+ connection.getLocation().toOSString());
		return _instanceHandler.getEntries();
	}
}
