/*
 * Builds the Velocity context for Torque schema templates. It holds the parsed schema model and
 * package, as the options generator does, plus the schema's connection settings. createContext
 * parses the schema file and applies the package to the model and its tables. It then adds the
 * driver, the connection URL split into three parts, the full URL, the schema name, the escaped
 * user name and password, and the extended database type. isDatabaseDefined checks whether a
 * definition with that name exists and has a Torque type.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.torque.engine.database.model.Table;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class TorqueSchemaGenerator extends TemplateGenerator {

	private DatabaseSchema schema;

	private String modelName;

	public static final String TEMPLATE_DIR = StringPool.get(825);

	/**
	 * Template path relative to the template root
	 */
	public static final IPath TEMPLATES_PATH = new Path(
			TEMPLATE_DIR).append(
			StringPool.get(800));

	/**
	 * Subdirectory below the Torque templates with one entry per database type
	 */
	public static final String GENERATOR_SUBDIR = StringPool.get(807);

	/**
	 * Receives one parsed Database for each createContext call.
	 */
	protected List dataModels = new ArrayList();

	private String packageName;

	protected String databaseName;

	protected Context context;

	public TorqueSchemaGenerator(DatabaseSchema schema, String modelName,
			String packageName) {

		super(TEMPLATES_PATH.toOSString(), DefaultSettings.getTemplateFolder()
				.append("Torque") //$NON-NLS-1$
				.toOSString());
		this.packageName = packageName;
		this.schema = schema;
		this.modelName = modelName;
	}

	/**
	 * Generate context.
	 */
	@Override
	public Context createContext() {

		this.context = super.createContext();
		String targetDatabase = DatabaseDefinition.getTypeExtension(schema
				.getDatabase().getDefinitionName());
		try {

			DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase,
					packageName, schema.getLocation().removeLastSegments(1));
			Database database = dsp.parseSchema(schema.getLocation()
					.toOSString());
			database.setName(schema.getName());

			// A blank package name takes the model's package from the schema file and keeps it in
			// the field. Otherwise the given package is forced onto the model and every table.
			if (packageName == null || packageName.trim().length() == 0) {
				packageName = database.getPackage();
			} else {
				database.setPackage(packageName);
				Iterator tables = database.getTables().iterator();
				while (tables.hasNext()) {
					((Table) tables.next()).setPackage(packageName);
				}
			}

			dataModels.add(database);
		} catch (Exception e) {
			throw new DatabaseException(
					StringPool.get(809), e);
		}

		context.put("dataModels", dataModels); //$NON-NLS-1$
		context.put("targetDatabase", targetDatabase); //$NON-NLS-1$
		context.put("targetPackage", packageName); //$NON-NLS-1$

		context.put(StringPool.get(826), schema
				.getDatabase().getDriver());
		// split the connection URL at its first two colons
		int firstCol = schema.getDatabase().getUrl()
				.indexOf(':');
		if (firstCol != -1) {
			context.put(StringPool.get(827), StringEscaper
					.escape(
							schema.getDatabase()
									.getUrl()
									.substring(0, firstCol), true));
			int secondCol = schema.getDatabase().getUrl()
					.indexOf(':', firstCol + 1);
			if (secondCol != -1) {
				context
						.put(
								StringPool.get(828), StringEscaper
										.escape(
												schema.getDatabase()
														.getUrl()
														.substring(
																firstCol + 1,
																secondCol),
												true));
				context.put(
						StringPool.get(829), StringEscaper.escape(
								schema.getDatabase().getUrl()
										.substring(secondCol + 1), true));
			} else {
				// placeholders for the missing URL parts
				context.put(StringPool.get(828), "?????"); //$NON-NLS-1$
				context.put(StringPool.get(829), "?????"); //$NON-NLS-1$
			}
		} else {
			// placeholders for the missing URL parts
			context.put(StringPool.get(827), "?????"); //$NON-NLS-1$
			context.put(StringPool.get(828), "?????"); //$NON-NLS-1$
			context.put(StringPool.get(829), "?????"); //$NON-NLS-1$
		}
		// The full URL, user name and password are escaped the same way as the URL parts, but the
		// schema name is put unescaped.
		context.put(StringPool.get(830), StringEscaper.escape(
				schema.getDatabase().getUrl(), true));
		context.put(StringPool.get(831), schema.getDatabase()
				.getSchemaName());
		context.put(StringPool.get(832), StringEscaper.escape(
				schema.getDatabase().getUsername(), true));
		context.put(StringPool.get(833), StringEscaper.escape(
				schema.getDatabase().getPassword(), true));

		String dbTypeExt = DatabaseDefinition.getExtendedType(
				schema.getDatabase().getDefinitionName());
		// A null or blank extended type is put as an empty string, so the key is always present.
		if (dbTypeExt != null && dbTypeExt.trim().length() > 0) {
			context.put(StringPool.get(1280), dbTypeExt);
		} else {
			context.put(StringPool.get(1280), ""); //$NON-NLS-1$
		}

		return context;
	}

	/**
	 * Returns the output path.
	 * 
	 * @return the model name
	 */
	@Override
	protected String getOutputPath() {
		// The model name is used unchanged as the output path.
		return modelName;
	}

	@Override
	protected void postProcess() {
	}

	/**
	 * Null or empty names give false. Otherwise the first definition with that name decides,
	 * returning true only when its Torque type is non-blank; when no definition matches, the
	 * result is false.
	 */
	public static boolean isDatabaseDefined(String databaseDefinitionName) {
		if (databaseDefinitionName == null
				|| databaseDefinitionName.length() == 0)
			return false;
		ArrayList definitions = CollectionUtil.getDatabaseDefinitions();
		int i = 0;
		for (i = 0; i < definitions.size(); i++) {
			DatabaseDefinition dbDef = (DatabaseDefinition) (definitions.get(i));
			if (dbDef.getName().equals(
					databaseDefinitionName)) {
				if (dbDef.getTorqueType() != null
						&& dbDef.getTorqueType().trim().length() > 0)
					return true;
				else
					// database is defined, but has no standard type
					return false;
			}
		}
		return false;
	}

}
