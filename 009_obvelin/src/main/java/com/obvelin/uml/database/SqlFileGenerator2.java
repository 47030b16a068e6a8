/*
 * Builds the Velocity context for the Torque SQL script template from the schema of a
 * DatabaseSQL's connection, and checks whether a SQL template exists for a database type.
 * createContext parses the schema file into a Torque Database and checks that the schema is ready
 * or available. For managed storage it adds extra entries, and then it puts the output file, the
 * parsed models, the database type and the package into the context. isSqlTemplateInstalled is
 * static and only inspects the template folder on disk.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.database.external.model.DatabaseSchema;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * SQLGenerator for database used by full Torque
 */
public class SqlFileGenerator2 extends SqlTemplateGenerator {

	private String packageName;

	protected String targetDatabase;

	protected Context context;


	public static final String SQL_TEMPLATE_NAME = StringPool.get(848);

	/**
	 * Path of the SQL script template relative to the template root
	 */
	public static final IPath SQL_TEMPLATE_PATH = new Path(SQL_TEMPLATE_NAME).append(StringPool.get(800));

	/**
	 * Grows by one parsed Database on each createContext call, so a second call on the same
	 * generator leaves two models in the list.
	 */
	protected List dataModels = new ArrayList();
	
	public SqlFileGenerator2(DatabaseSQL sql, String packageName) {
		// The template path and the Torque folder under the template root are passed to the
		// superclass as OS-specific strings.
		super(sql, SQL_TEMPLATE_PATH.toOSString(), DefaultSettings.getTemplateFolder().append("Torque") //$NON-NLS-1$
		.toOSString());

		this.packageName = packageName;
	}

	/**
	 * Generate context.
	 */
	@Override
	public Context createContext() {
		this.context = super.createContext();
		// The type extension derived from the connection's definition name is the value put into
		// the context as targetDatabase.
		String targetDatabase = DatabaseDefinition.getTypeExtension(getSql()
				.getConnection().getDefinitionName());
		DatabaseSchema model = getSql().getConnection().getSchema();
		try {
			// The parser is rooted at the schema file's parent directory, with the last path
			// segment removed. Any parse failure is rethrown as a DatabaseException.
			DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase,
					this.packageName, model.getLocation().removeLastSegments(1));
			Database database = dsp.parseSchema(model.getLocation()
					.toOSString());
			database.setName(model.getName());
			dataModels.add(database);
		} catch (Exception e) {
			throw new DatabaseException(
					StringPool.get(809), e);
		}

		try {
			// The schema is accepted if it is ready or, failing that, available. If neither holds,
			// generation stops, and that DatabaseException is caught by the catch below and
			// wrapped again with the same message.
			boolean transientDB = model.isReady();
			if (!transientDB) {
				transientDB= model.isAvailable();
			}
			if (!transientDB) {
				throw new DatabaseException(StringPool.get(809));
			} else { 
				// For managed storage the default schema file is parsed as a second model. It is
				// stored under its own key, together with the port and the connection-pool limits
				// converted to strings.
				if (DatabaseSchema.MANAGED_STORAGE.equals(model.getStorageType())) {
					// additional model parsed from the default schema file
					Database d = new DatabaseSchemaParser(targetDatabase, this.packageName, model.getLocation()
							.removeLastSegments(1)).parseSchema(DefaultSettings.getDefaultSchemaPath()
							.toOSString());
					d.setName(StringPool.get(1063));
					context.put(StringPool.get(1063), d);
					context.put(StringPool.get(1064), String.valueOf(model.getPort()));
					context.put(StringPool.get(1065), String.valueOf(model.getMinConnections()));
					context.put(StringPool.get(1066), String.valueOf(model.getMaxConnections()));
				} 
			}
		} catch (Exception e) { 
			throw new DatabaseException(StringPool.get(809), e);
		}
		

		context.put("outFile", getSql().getOutputFile()); //$NON-NLS-1$
		context.put("dataModels", dataModels); //$NON-NLS-1$
		context.put("targetDatabase", targetDatabase); //$NON-NLS-1$
		context.put("targetPackage", packageName); //$NON-NLS-1$

		return context;
	}

	/**
	 * Check whether the SQL template for the supplied database definition is installed.
	 * 
	 * @param databaseDefinitionName name of the database definition to check
	 * @return true if template is present otherwise false
	 */
	public static boolean isSqlTemplateInstalled(String databaseDefinitionName) {
		// Null or empty names return false without touching the file system.
		if (databaseDefinitionName == null
				|| databaseDefinitionName.length() == 0)
			return false;
		String dbTypeExt = DatabaseDefinition.getTypeExtension(databaseDefinitionName);
		IPath oldSchemaGeneratorsPath = DefaultSettings.getTemplateFolder().append(
						"Torque").append( //$NON-NLS-1$
						SQL_TEMPLATE_NAME);
		// Returns true only when the Torque SQL template folder is an existing directory that
		// holds an entry named exactly like the type extension. A missing folder is logged, while
		// a plain file at that path returns false without logging.
		if (oldSchemaGeneratorsPath.toFile().exists()) {
			if (oldSchemaGeneratorsPath.toFile().isDirectory()) {
				File[] oldGenerators = oldSchemaGeneratorsPath.toFile().listFiles();
				if (oldGenerators != null) {
					for (int j = 0; j < oldGenerators.length; j++) {
						if (oldGenerators[j].getName().equals(dbTypeExt)) {
							return true;
						}
					}
				}
			}
		} else { 
			DatabasePlugin.log(StringPool.get(802)+"->"+oldSchemaGeneratorsPath.toOSString());
		}
		return false;
	}
}
