/*
 * Parses one schema's XML file with a Xerces XNI parser configuration and returns what
 * SchemaBuilder collects. Each load creates a fresh configuration by class name. It wires a
 * SchemaParserHandler as entity resolver and parse driver, with the builder as document handler,
 * then sets four features in order from the flags. It opens the schema's project when needed and
 * parses the file URL. Every failure is logged and returns null, so callers cannot tell a failed
 * load from a null result. Flags must be set before load is called.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.parser.xni.ObjectFactory;

import java.util.List;

import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.eclipse.core.resources.IResource;

public class SchemaXmlLoader2 {
	public static final String BASE_URI = Messages4
			.getString(961);

	public static final String SCHEMA_LOCATION = Messages4
			.getString(955);

	protected static final String FEATURE_VALIDATION = Messages4.getString(952);

	protected static final String FEATURE_EXTERNAL_GENERAL_ENTITIES = Messages4.getString(956);

	protected static final String FEATURE_EXTERNAL_PARAMETER_ENTITIES = Messages4.getString(957);

	protected static final String FEATURE_LOAD_EXTERNAL_DTD = Messages4.getString(958);

	protected static final String FEATURE_LOAD_DTD_GRAMMAR = Messages4.getString(959);

	protected static final String FEATURE_SCHEMA_FULL_CHECKING = Messages4.getString(960);

	protected static final String PARSER_CONFIGURATION_CLASS = Messages4.getString(953);

	private DatabaseSchema schema;

	/**
	 * All four flags default to true; the setters affect only loads started after them.
	 */
	private boolean externalGeneralEntities = true;

	private boolean validationEnabled = true;

	private boolean loadExternalDtd = true;

	private boolean externalParameterEntities = true;

	/**
	 * Read once at construction, so later changes to the plugin's info setting do not affect this
	 * loader.
	 */
	private boolean logEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	public SchemaXmlLoader2(DatabaseSchema schema) {
		this.schema = schema;
	}

	public void setValidationEnabled(boolean enabled) {
		validationEnabled = enabled;
	}

	public void setExternalGeneralEntities(boolean value) {
		externalGeneralEntities = value;
	}

	public void setLoadExternalDtd(boolean value) {
		loadExternalDtd = value;
	}

	public void setExternalParameterEntities(boolean value) {
		externalParameterEntities = value;
	}

	public List load() {
		return parseSchema();
	}

	private List parseSchema() {
		XMLParserConfiguration parserConfig = null;
		SchemaBuilder schemaBuilder = null;
		SchemaParserHandler parserHandler = null;

		try {
			// The configuration class is named by PARSER_CONFIGURATION_CLASS; any Throwable,
			// including a missing class, is logged and ends the load with null.
			parserConfig = (XMLParserConfiguration) ObjectFactory.newInstance(
					PARSER_CONFIGURATION_CLASS, ObjectFactory.findClassLoader(), true);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages4.getString(962)
					+ "->" + PARSER_CONFIGURATION_CLASS, t);
			return null;
		}

		// The builder gets the same configuration as the handler, and its getResult supplies the
		// final list.
		schemaBuilder = new SchemaBuilder(parserConfig, schema);

		parserHandler = new SchemaParserHandler(parserConfig);
		// The handler resolves entities for the parser and forwards document events to the
		// builder.
		parserConfig.setEntityResolver(parserHandler);
		parserHandler.setExpectedRootElement(BASE_URI);
		parserHandler.setDocumentHandler(schemaBuilder);

		/** Configure document validation. */

		try {
			// DTD grammar loading follows validationEnabled. If the feature is rejected, the whole
			// load returns null.
			if (validationEnabled) {
				parserConfig.setFeature(FEATURE_LOAD_DTD_GRAMMAR, true);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(978)).append(" ").append(Messages4.getString(979)).toString());
				}
			} else {
				parserConfig.setFeature(FEATURE_LOAD_DTD_GRAMMAR, false);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(977)).append(" ").append(Messages4.getString(979)).toString());
				}
			}

			// Reached only if the feature was accepted; the handler's reporting and the builder's
			// validation follow the same flag.
			parserHandler.setReportEnabled(validationEnabled);
			schemaBuilder.setValidationEnabled(validationEnabled);
		} catch (XMLConfigurationException xce) {
			DatabasePlugin.log(Messages4.getString(963)
					+ "->" + FEATURE_LOAD_DTD_GRAMMAR, xce);
			return null;
		}

		try {
			// Schema full checking also follows validationEnabled, so one flag drives three
			// settings plus the handler and builder.
			if (validationEnabled) {
				parserConfig.setFeature(FEATURE_SCHEMA_FULL_CHECKING, true);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(978)).append(" ").append(Messages4.getString(980)).toString());
				}
			} else {
				parserConfig.setFeature(FEATURE_SCHEMA_FULL_CHECKING, false);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(977)).append(" ").append(Messages4.getString(980)).toString());
				}
			}
		} catch (XMLConfigurationException xce) {
			DatabasePlugin.log(Messages4.getString(963)
					+ "->" + FEATURE_SCHEMA_FULL_CHECKING, xce);
			return null;
		}

		try {
			// External general entities follow their own flag. A rejected feature aborts the load,
			// and features set earlier stay only on the discarded configuration.
			if (externalGeneralEntities) {
				parserConfig.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES,
						true);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(981)).toString());
				}
			} else {
				parserConfig.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES,
						false);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(984)).append(" ").append(Messages4.getString(981)).toString());
				}
			}
		} catch (XMLConfigurationException xce) {
			DatabasePlugin.log(Messages4.getString(963)
					+ "->" + FEATURE_EXTERNAL_GENERAL_ENTITIES, xce);
			return null;
		}

		try {
			// External parameter entities follow their own flag and are handled the same way.
			if (externalParameterEntities) {
				parserConfig.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES,
						true);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(978)).append(" ").append(Messages4.getString(982)).toString());
				}
			} else {
				parserConfig.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES,
						false);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(977)).append(" ").append(Messages4.getString(982)).toString());
				}
			}
		} catch (XMLConfigurationException xce) {
			DatabasePlugin.log(Messages4.getString(963)
					+ "->" + FEATURE_EXTERNAL_PARAMETER_ENTITIES, xce);
			return null;
		}

		try {
			// Loading of the external DTD follows loadExternalDtd; this is the last feature set
			// before parsing.
			if (loadExternalDtd) {
				parserConfig.setFeature(FEATURE_LOAD_EXTERNAL_DTD, true);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(978)).append(" ").append(Messages4.getString(983)).toString());
				}
			} else {
				parserConfig.setFeature(FEATURE_LOAD_EXTERNAL_DTD, false);
				if (this.logEnabled) {
					DatabasePlugin
							.info(new StringBuilder().append(Messages4.getString(941)).append(" ").append(schema.getName()).append(" ").append(Messages4.getString(977)).append(" ").append(Messages4.getString(983)).toString());
				}
			}
		} catch (XMLConfigurationException xce) {
			DatabasePlugin.log(Messages4.getString(963)
					+ "->" + FEATURE_LOAD_EXTERNAL_DTD, xce);
			return null;
		}

		// A parent that is not an EclipseDatabase is cast to IResource, and its project is opened
		// before the file is parsed.
		if (!(schema.getParent() instanceof EclipseDatabase)) {
			ResourceLocator.openProjectOf((IResource) schema.getParent());
		}

		try {
			// The schema's file URL becomes the system id; the public id and the base system id
			// are null.
			XMLInputSource source = new XMLInputSource(null, schema.getFileUrl()
					.toString(), null);

			if (this.logEnabled) {
				DatabasePlugin
						.info(new StringBuilder().append(Messages4.getString(850)).append(" ").append(Messages4.getString(941)).append(" ").append(schema.getFileLocation()
								.toOSString()).toString());
			}

			parserHandler.parse(source);
		} catch (Exception e) {
			DatabaseException de = new DatabaseException(e);
			DatabasePlugin
					.log(Messages4.getString(971)
							+ " " + schema.getFileLocation().toOSString(), de);
			return null;
		}

		if (this.logEnabled) {
			DatabasePlugin
					.info(Messages4.getString(972)
							+ " " + schema.getFileLocation().toOSString());
		}

		// Reached only after a parse without exceptions.
		return schemaBuilder.getResult();
	}
}
