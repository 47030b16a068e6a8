/*
 * Builds the Velocity context for Torque object-model templates from a DatabaseSchema, adding the
 * Torque generator options configured through the setters. createContext parses the schema file
 * into a Torque Database and applies the package name to it and its tables. It then fills the
 * context with the enabled flags, subpackages, suffixes and names. Setters must be called before
 * createContext to take effect. isTemplateInstalled checks a definition against the template
 * folders installed on disk.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.torque.EclipseDatabaseTorqueMessages;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.torque.engine.database.model.Database;
import org.apache.torque.engine.database.model.Table;
import org.apache.velocity.context.Context;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Template generator for Torque schemas.
 * Extends TemplateGenerator with support for the Torque generator options.
 */
public class TorqueOptionsGenerator extends TemplateGenerator {

	private DatabaseSchema schema;

	private String modelName;

	public static final String TEMPLATE_DIR = StringPool.get(834);

	/**
	 * Template path relative to the template root
	 */
	public static final IPath TEMPLATES_PATH = new Path(
			TEMPLATE_DIR)
			.append(StringPool.get(800));

	/**
	 * Subdirectory below the Torque templates with one entry per database type
	 */
	public static final String GENERATOR_SUBDIR = StringPool.get(807);

	// Template options
	private String baseSuffix = EclipseDatabaseTorqueMessages.torque_default_baseSuffix; // torque.basePrefix
	/**
	 * The text defaults here are replaced only by non-empty values passed to their setters.
	 */
	private String saveException = StringPool.get(847);
	private String retrievableInterface = StringPool.get(845);
	private String beanSuffix = EclipseDatabaseTorqueMessages.torque_default_beanSuffix; // torque.beanSuffix

	/**
	 * Boolean defaults come from message strings through Boolean.valueOf, so any text other than
	 * true, in any letter case, gives false.
	 */
	private boolean addGetByNameMethod = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addGetByNameMethod).booleanValue();
	private boolean addIntakeRetrievable = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addIntakeRetrievable).booleanValue();
	private boolean addSaveMethod = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addSaveMethod).booleanValue();
	private boolean addTimeStamp = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addTimeStamp).booleanValue();
	private boolean complexObjectModel = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_complexObjectModel).booleanValue();
	private boolean useManagers = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_useManagers).booleanValue();
	private boolean objectIsCaching = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_objectIsCaching).booleanValue();
	private boolean correctGetters = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_correctGetters).booleanValue();
	private boolean generateBeans = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_generateBeans).booleanValue();
	private boolean silentDbFetch = Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_silentDbFetch).booleanValue();

	// packages
	private String subpackagePeer;
	/**
	 * The subpackage names start as null and reach the context only once set. An empty string set
	 * here is still put into the context.
	 */
	private String subpackageObject;
	private String subpackageMap;
	private String subpackageManager;
	private String subpackageBean;
	private String subpackageBase;
	private String subpackageBaseBean;

	/**
	 * Receives one parsed Database for each createContext call.
	 */
	protected List dataModels = new ArrayList();

	private String packageName;

	protected String databaseName;

	protected Context context;

	public TorqueOptionsGenerator(DatabaseSchema schema, String modelName,
			String packageName) {

		// Templates are resolved under the Torque folder of the template root.
		super(TEMPLATES_PATH.toOSString(), DefaultSettings.getTemplateFolder()
				.append("Torque") //$NON-NLS-1$
				.toOSString());
		this.packageName = packageName;
		this.schema = schema;
		this.modelName = modelName;
	}

	/**
	 * Sets the basePrefix to be used. Null or empty values are ignored.
	 */
	public void setBaseSuffix(String baseSuffix) {
		// A null or empty suffix keeps the previous value. The value ends up in the context under
		// the basePrefix key.
		if (baseSuffix != null && baseSuffix.length() > 0) {
			this.baseSuffix = baseSuffix;
		}
	}

	/**
	 * Sets the beanSuffix to be used.
	 */
	public void setBeanSuffix(String beanSuffix) {
		if (beanSuffix != null && beanSuffix.length() > 0) {
			this.beanSuffix = beanSuffix;
		}
	}

	/**
	 * Any value is stored, including null or empty. A null value keeps this subpackage out of the
	 * context.
	 */
	public void setSubpackagePeer(String subpackagePeer) {
		this.subpackagePeer = subpackagePeer;
	}

	public void setSubpackageObject(String subpackageObject) {
		this.subpackageObject = subpackageObject;
	}

	public void setSubpackageMap(String subpackageMap) {
		this.subpackageMap = subpackageMap;
	}

	public void setSubpackageManager(String subpackageManager) {
		this.subpackageManager = subpackageManager;
	}

	public void setSubpackageBean(String subpackageBean) {
		this.subpackageBean = subpackageBean;
	}

	public void setSubpackageBase(String subpackageBase) {
		this.subpackageBase = subpackageBase;
	}

	public void setSubpackageBaseBean(String subpackageBaseBean) {
		this.subpackageBaseBean = subpackageBaseBean;
	}

	/**
	 * Sets the saveException exception name to be used. Null or empty values
	 * are ignored.
	 */
	public void setSaveException(String saveException) {
		if (saveException != null && saveException.length() > 0) {
			this.saveException = saveException;
		}
	}

	public void setRetrievableInterface(String retrievableInterface) {
		if (retrievableInterface != null && retrievableInterface.length() > 0) {
			this.retrievableInterface = retrievableInterface;
		}
	}

	public void setAddGetByNameMethod(boolean addGetByNameMethod) {
		this.addGetByNameMethod = addGetByNameMethod;
	}

	public void setAddIntakeRetrievable(boolean idBroker) {
		this.addIntakeRetrievable = idBroker;
	}

	public void setAddSaveMethod(boolean addSaveMethod) {
		this.addSaveMethod = addSaveMethod;
	}

	public void setAddTimeStamp(boolean addTimeStamp) {
		this.addTimeStamp = addTimeStamp;
	}

	public void setComplexObjectModel(boolean complexObjectModel) {
		this.complexObjectModel = complexObjectModel;
	}

	public void setUseManagers(boolean useManagers) {
		this.useManagers = useManagers;
	}

	public void setObjectIsCaching(boolean objectIsCaching) {
		this.objectIsCaching = objectIsCaching;
	}

	public void setCorrectGetters(boolean correctGetters) {
		this.correctGetters = correctGetters;
	}

	public void setGenerateBeans(boolean generateBeans) {
		this.generateBeans = generateBeans;
	}

	public void setSilentDbFetch(boolean silentDbFetch) {
		this.silentDbFetch = silentDbFetch;
	}

	/**
	 * Generate context. 
	 * Boolean Torque options are put into the context only when enabled.
	 */
	@Override
	public Context createContext() {

		this.context = super.createContext();
		// The type extension of the schema's database definition becomes targetDatabase.
		String targetDatabase = DatabaseDefinition.getTypeExtension(schema
				.getDatabase().getDefinitionName());
		try {

			// The schema file is parsed with its parent folder as the base, and failures are
			// rethrown as DatabaseException.
			DatabaseSchemaParser dsp = new DatabaseSchemaParser(targetDatabase,
					packageName, schema.getLocation().removeLastSegments(1));
			Database database = dsp.parseSchema(schema.getLocation()
					.toOSString());
			database.setName(schema.getName());

			// A blank package name is replaced by the parsed model's own package, which also
			// changes the field for later calls. Otherwise the given package overrides the model
			// and each of its tables.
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

		// Torque option pour setGetByNameMethod
		if (addGetByNameMethod == true) {
			// Each flag is put as the string true only when it is enabled. A disabled flag leaves
			// its key absent rather than set to false, so templates must test whether the key is
			// present.
			context.put("addGetByNameMethod", "true");
		}

		// Torque option pour setAddIntakeRetrievable
		if (addIntakeRetrievable == true) {
			context.put("addIntakeRetrievable", "true");
		}

		// Torque option pour setAddSaveMethod
		if (addSaveMethod == true) {
			context.put("addSaveMethod", "true");
		}

		// Torque option pour setAddTimeStamp
		if (addTimeStamp == true) {
			context.put("addTimeStamp", "true");
		}

		// Torque option pour setComplexObjectModel
		if (complexObjectModel == true) {
			context.put("complexObjectModel", "true");
		}

		// Torque option pour setUseManagers
		if (useManagers == true) {
			context.put("useManagers", "true");
		}

		// Torque option pour setObjectIsCaching
		if (objectIsCaching == true) {
			context.put("objectIsCaching", "true");
		}

		// Torque option pour setCorrectGetters
		if (correctGetters == true) {
			context.put("correctGetters", "true");
		}

		// Torque option pour setSilentDbFetch
		if (silentDbFetch == true) {
			context.put("silentDbFetch", "true");
		}

		// Torque option pour setGenerateBeans
		if (generateBeans == true) {
			// The bean suffix is supplied only together with generateBeans.
			context.put("generateBeans", "true");
			context.put("beanSuffix", beanSuffix);
		}

		// Torque option pour setSubpackage* 
		if (subpackagePeer != null) {
			context.put("subpackagePeer", subpackagePeer);
		}
		if (subpackageObject != null) {
			context.put("subpackageObject", subpackageObject);
		}
		if (subpackageMap != null) {
			context.put("subpackageMap", subpackageMap);
		}
		if (subpackageManager != null) {
			context.put("subpackageManager", subpackageManager);
		}
		if (subpackageBean != null) {
			context.put("subpackageBean", subpackageBean);
		}
		if (subpackageBase != null) {
			context.put("subpackageBase", subpackageBase);
		}
		if (subpackageBaseBean != null) {
			context.put("subpackageBaseBean", subpackageBaseBean);
		}

		// Torque option pour setBasePrefix
		context.put("basePrefix", baseSuffix);

		// basePrefix, retrievableInterface, saveException, targetDatabase and targetPackage are
		// always put, using their defaults when no setter changed them.
		context.put("dataModels", dataModels);

		// Torque option pour setRetrievable
		context.put("retrievableInterface", retrievableInterface);

		// Torque option pour setSaveException
		context.put("saveException", saveException);
		context.put("targetDatabase", targetDatabase);
		// targetPackage holds the package chosen above, which may have come from the schema file.
		context.put("targetPackage", packageName);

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

	/**
	 * No step runs after generation.
	 */
	@Override
	protected void postProcess() {
	}

	public static boolean isTemplateInstalled(String databaseDefinitionName) {
		if (databaseDefinitionName == null
				|| databaseDefinitionName.length() == 0)
			return false;
		// Only the first definition whose name matches decides the result, and no match gives
		// false.
		ArrayList definitions = CollectionUtil.getDatabaseDefinitions();
		int i = 0;
		for (i = 0; i < definitions.size(); i++) {
			DatabaseDefinition dbDef = (DatabaseDefinition) (definitions.get(i));
			if (dbDef.getName().equals(
					databaseDefinitionName)) {
				// A definition without a Torque type gives false. Otherwise the result is true
				// only if the Torque generator subfolder exists as a directory containing an entry
				// named exactly like the type extension.
				if (dbDef.getTorqueType() != null
						&& dbDef.getTorqueType().trim().length() > 0) {
					String dbTypeExt = DatabaseDefinition.getTypeExtension(databaseDefinitionName);
					IPath oldSchemaGeneratorsPath = DefaultSettings.getTemplateFolder().append(
							"Torque").append( //$NON-NLS-1$
							GENERATOR_SUBDIR);
					if (oldSchemaGeneratorsPath.toFile().exists()
							&& oldSchemaGeneratorsPath.toFile().isDirectory()) {
						File[] oldGenerators = oldSchemaGeneratorsPath.toFile()
								.listFiles();
						if (oldGenerators != null) {
							for (int j = 0; j < oldGenerators.length; j++) {
								if (oldGenerators[j].getName().equals(dbTypeExt)) {
									return true;
								}
							}
						}
					}
				}
				return false;
			}
		}
		return false;
	}

}
