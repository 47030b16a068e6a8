/*
 * Holds the database plug-in's settings behind one shared object from getInstance, which
 * DatabasePlugin.getPreferences also caches. The static getters read the plug-in's preference
 * store directly. The instance setters only fill a map of pending values, and the save methods
 * copy part of that map into the store: saveGeneral, saveConnectionPreferences,
 * saveDtdPreferences, saveSchema, saveSql, saveTemplates and saveSqlStatements. The 27 SQL
 * statements use numbered keys and are read back as label/statement pairs through getSQLItems.
 * Small helpers split and join the class path, test encoding names and list JDBC levels. The
 * plug-in must be started before any call that reaches the store.
 */
package com.obvelin.database;

import com.obvelin.uml.database.Messages4;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The settings of the database plug-in, kept in the plug-in's preference store. Getters read the
 * store (getDefaultX reads its default); setters only note a new value, and the save method of
 * the setting's group writes the noted values of that group to the store and saves it.
 */
public class DatabasePreferences {

	/**
	 * Number of SQL statements kept in the preferences; their labels are messages 1584 to 1610.
	 */
	public static final int SQL_STATEMENT_COUNT = 27;

	/**
	 * Message number of the first statement's label; getSQLItems adds i - 1 to it, so statement 1
	 * gets message 1584 and statement 27 gets message 1610.
	 */
	private static final int FIRST_SQL_LABEL = 1584;

	/**
	 * Created by the first getInstance call and returned by every later one, so values noted
	 * through one reference are seen by whoever calls the save method.
	 */
	private static DatabasePreferences instance;

	/**
	 * Values set and not yet saved, by key.
	 */
	private final Map pending = new HashMap();
	/**
	 * Preference store keys. A save method writes only the keys it names, so a new key must be
	 * added to one of those lists, or its noted value never reaches the store.
	 */
	public static final String FIRST_MODE = "firstMode";
	public static final String SECOND_MODE = "secondMode";
	public static final String THIRD_MODE = "thirdMode";
	public static final String FIRST_OPTION = "firstOption";
	public static final String SECOND_OPTION = "secondOption";
	public static final String DEFINITION_NAME = "definitionName";
	public static final String DRIVER = "driver";
	public static final String DATABASE_NAME = "databaseName";
	public static final String CHECKED = "checked";
	public static final String DTD_LOCATION = "dtdLocation";
	public static final String DTD_URL = "dtdUrl";
	public static final String CLASSPATH_ENTRIES = "classpathEntries";
	public static final String WORKSPACE_DTD = "workspaceDtd";
	public static final String OWN_DTD = "ownDtd";
	public static final String URI_DTD = "uriDtd";
	public static final String PUBLIC_URL_DTD = "publicUrlDtd";
	public static final String ADD_DEFAULT = "addDefault";
	public static final String TABLE_OPTION = "tableOption";
	public static final String PROC_OPTION = "procOption";
	public static final String GROUP_TOGGLE = "groupToggle";
	public static final String VIEW_OPTION = "viewOption";
	public static final String SUB_OPTION_ONE = "subOptionOne";
	public static final String SUB_OPTION_TWO = "subOptionTwo";
	public static final String FIRST_METHOD = "firstMethod";
	public static final String SECOND_METHOD = "secondMethod";
	public static final String SCHEMA_MAPPING_JAVA_NAMING_METHOD = "schemaMappingJavaNamingMethod";
	public static final String SCHEMA_JAVA_NAME = "schemaJavaName";
	public static final String TORQUE_TYPE = "torqueType";
	public static final String TORQUE_SIZE = "torqueSize";
	public static final String TORQUE_SCALE = "torqueScale";
	public static final String TORQUE_LENGTH = "torqueLength";
	public static final String TORQUE_TARGET = "torqueTarget";
	public static final String TORQUE_PREFIX = "torquePrefix";
	public static final String TORQUE_SUFFIX = "torqueSuffix";
	public static final String TORQUE_CREATE_TABLES = "torqueCreateTables";
	public static final String SQL_TYPE = "sqlType";
	public static final String SQL_OPTION = "sqlOption";
	public static final String SQL_ALTERNATE = "sqlAlternate";
	public static final String USE_DEFAULT_TEMPLATES = "useDefaultTemplates";
	public static final String TEMPLATES_PROJECT = "templatesProject";
	/**
	 * Ends with a dot because statement keys are this prefix plus a number from 1 to 27, e.g.
	 * "sqlStatement.5", and save treats a requested key ending in a dot as a prefix.
	 */
	public static final String SQL_STATEMENT = "sqlStatement.";
	/**
	 * Names of the encodings of binary column values in generated SQL.
	 */
	public static final String BASE64_SQL_ENCODING = "base64";

	/**
	 * isBase64SQLEncoding and isHexSQLEncoding compare encoding names against these two constants
	 * without regard to case.
	 */
	public static final String HEX_SQL_ENCODING = "hex";

	/**
	 * Copied into a new list by getJdbcLevels, in this order.
	 */
	private static final String[] JDBC_LEVELS = { "1.0", "2.0", "3.0", "4.0" };

	/**
	 * Private, so getInstance is the only way to get an object of this class.
	 */
	private DatabasePreferences() {
	}

	/**
	 * Returns the shared instance.
	 */
	public static DatabasePreferences getInstance() {
		// Lazy creation; until the first call there is no object and no pending map.
		if (instance == null) {
			instance = new DatabasePreferences();
		}
		return instance;
	}

	/**
	 * Every getter, default getter and save goes through here. DatabasePlugin.getPlugin returns
	 * null while the plug-in is not started, and then this call throws NullPointerException.
	 */
	static IPreferenceStore getStore() {
		return DatabasePlugin.getPlugin().getPreferenceStore();
	}

	private void set(String key, Object value) {
		// Values are kept as text: booleans become "true" or "false", and the StringBuffer from
		// setClasspathEntries becomes its contents. A null value is kept as the text "null", and
		// setting a key again replaces the earlier value. Nothing reaches the store here.
		pending.put(key, String.valueOf(value));
	}

	/**
	 * Writes the noted values of the given keys, or of keys under a given prefix ending with a
	 * dot, and saves the store.
	 */
	private void save(String[] keys) {
		// The store is fetched once and written for every match below.
		IPreferenceStore store = getStore();
		for (int i = 0; i < keys.length; i++) {
			// For each requested key, the whole pending map is scanned, so one requested prefix
			// can write many keys.
			for (Iterator it = pending.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				// && binds tighter than ||, so the prefix test applies only when the requested key
				// ends with a dot. For example, "sqlStatement." matches "sqlStatement.12", while
				// "driver" matches only "driver".
				if (key.equals(keys[i]) || keys[i].endsWith(".") && key.startsWith(keys[i])) {
					store.setValue(key, (String) pending.get(key));
					// Removing through the iterator avoids a ConcurrentModificationException and
					// drops written keys from the map. Keys of other groups stay pending until
					// their own save.
					it.remove();
				}
			}
		}
		// The store is saved even when no pending key matched.
		DatabasePlugin.getPlugin().savePluginPreferences();
	}
	/**
	 * Static getters read the store, not the pending map, so a value set but not yet saved is not
	 * seen by them.
	 */
	public static boolean isFirstMode() {
		return getStore().getBoolean(FIRST_MODE);
	}

	/**
	 * Reads the default registered with the store, whatever the current value is.
	 */
	public static boolean getDefaultFirstMode() {
		return getStore().getDefaultBoolean(FIRST_MODE);
	}

	/**
	 * Only notes the value; saveGeneral writes it.
	 */
	public void setFirstMode(boolean value) {
		set(FIRST_MODE, Boolean.valueOf(value));
	}
	public static boolean isSecondMode() {
		return getStore().getBoolean(SECOND_MODE);
	}

	public static boolean getDefaultSecondMode() {
		return getStore().getDefaultBoolean(SECOND_MODE);
	}

	public void setSecondMode(boolean value) {
		set(SECOND_MODE, Boolean.valueOf(value));
	}
	public static boolean isThirdMode() {
		return getStore().getBoolean(THIRD_MODE);
	}

	public static boolean getDefaultThirdMode() {
		return getStore().getDefaultBoolean(THIRD_MODE);
	}

	public void setThirdMode(boolean value) {
		set(THIRD_MODE, Boolean.valueOf(value));
	}
	/**
	 * Reads FIRST_OPTION, the same key that getDefaultFirstOption reads and setFirstOption notes.
	 */
	public static boolean isOpenGeneratedFiles() {
		return getStore().getBoolean(FIRST_OPTION);
	}

	public static boolean getDefaultFirstOption() {
		return getStore().getDefaultBoolean(FIRST_OPTION);
	}

	public void setFirstOption(boolean value) {
		set(FIRST_OPTION, Boolean.valueOf(value));
	}
	public static boolean isSecondOption() {
		return getStore().getBoolean(SECOND_OPTION);
	}

	public static boolean getDefaultSecondOption() {
		return getStore().getDefaultBoolean(SECOND_OPTION);
	}

	public void setSecondOption(boolean value) {
		set(SECOND_OPTION, Boolean.valueOf(value));
	}
	/**
	 * Writes the five general keys; noted values of other groups stay pending.
	 */
	public void saveGeneral() {
		save(new String[] { FIRST_MODE, SECOND_MODE, THIRD_MODE, FIRST_OPTION, SECOND_OPTION });
	}
	public static String getDefinitionName() {
		return getStore().getString(DEFINITION_NAME);
	}

	public static String getDefaultDefinitionName() {
		return getStore().getDefaultString(DEFINITION_NAME);
	}

	/**
	 * Notes under DEFINITION_NAME, which getDefinitionName reads once saveConnectionPreferences
	 * has run.
	 */
	public void setDefinition(String value) {
		set(DEFINITION_NAME, value);
	}
	public static String getDriver() {
		return getStore().getString(DRIVER);
	}

	public static String getDefaultDriver() {
		return getStore().getDefaultString(DRIVER);
	}

	public void setDriver(String value) {
		set(DRIVER, value);
	}
	public static String getDatabaseName() {
		return getStore().getString(DATABASE_NAME);
	}

	public static String getDefaultDatabaseName() {
		return getStore().getDefaultString(DATABASE_NAME);
	}

	public void setDatabaseName(String value) {
		set(DATABASE_NAME, value);
	}
	/**
	 * Reads CHECKED, which setWorkspaceDtdChecked notes; that key is saved with the connection
	 * group, not by saveDtdPreferences.
	 */
	public static boolean isChecked() {
		return getStore().getBoolean(CHECKED);
	}

	public static boolean isDefaultChecked() {
		return getStore().getDefaultBoolean(CHECKED);
	}

	public void setWorkspaceDtdChecked(boolean value) {
		set(CHECKED, Boolean.valueOf(value));
	}
	public static String getDtdLocation() {
		return getStore().getString(DTD_LOCATION);
	}

	public static String getDefaultDtdLocation() {
		return getStore().getDefaultString(DTD_LOCATION);
	}

	public void setDtdLocation(String value) {
		set(DTD_LOCATION, value);
	}
	public static String getDtdUrl() {
		return getStore().getString(DTD_URL);
	}

	public static String getDefaultDtdUrl() {
		return getStore().getDefaultString(DTD_URL);
	}

	public void setDtdUrl(String value) {
		set(DTD_URL, value);
	}
	/**
	 * Returns the default class path of new connections: its entries, stored separated by the
	 * path separator.
	 */
	public static List getClasspathEntries() {
		// A new list on each call, so callers may change it without touching the store.
		List entries = new ArrayList();
		String value = getStore().getString(CLASSPATH_ENTRIES);
		// StringTokenizer skips empty tokens. With ":" as the separator, "a.jar::b.jar" gives
		// [a.jar, b.jar], and an empty value gives an empty list.
		for (StringTokenizer tokens = new StringTokenizer(value, File.pathSeparator); tokens.hasMoreTokens();) {
			entries.add(tokens.nextToken());
		}
		return entries;
	}

	public static String getDefaultClasspathEntries() {
		return getStore().getDefaultString(CLASSPATH_ENTRIES);
	}

	/**
	 * Joins the entries with the path separator. [a.jar, b.jar] with ":" becomes "a.jar:b.jar",
	 * and an empty list becomes "". Each entry is appended as its string value.
	 */
	public void setClasspathEntries(List entries) {
		StringBuffer value = new StringBuffer();
		for (int i = 0; i < entries.size(); i++) {
			value.append(i == 0 ? "" : File.pathSeparator).append(entries.get(i)); //$NON-NLS-1$
		}
		set(CLASSPATH_ENTRIES, value);
	}
	/**
	 * Writes the seven connection keys, CHECKED and CLASSPATH_ENTRIES among them.
	 */
	public void saveConnectionPreferences() {
		save(new String[] { DEFINITION_NAME, DRIVER, DATABASE_NAME, CHECKED, DTD_LOCATION, DTD_URL, CLASSPATH_ENTRIES });
	}
	/**
	 * WORKSPACE_DTD is a separate key from CHECKED; setWorkspaceSelected notes it and
	 * saveDtdPreferences writes it.
	 */
	public static boolean isWorkspaceDtd() {
		return getStore().getBoolean(WORKSPACE_DTD);
	}

	public static boolean getDefaultWorkspaceDtd() {
		return getStore().getDefaultBoolean(WORKSPACE_DTD);
	}

	public void setWorkspaceSelected(boolean value) {
		set(WORKSPACE_DTD, Boolean.valueOf(value));
	}
	public static boolean isOwnDtd() {
		return getStore().getBoolean(OWN_DTD);
	}

	public static boolean getDefaultOwnDtd() {
		return getStore().getDefaultBoolean(OWN_DTD);
	}

	public void setOwnDtdSelected(boolean value) {
		set(OWN_DTD, Boolean.valueOf(value));
	}
	public static boolean isUriDtd() {
		return getStore().getBoolean(URI_DTD);
	}

	public static boolean getDefaultUriDtd() {
		return getStore().getDefaultBoolean(URI_DTD);
	}

	public void setUriSelected(boolean value) {
		set(URI_DTD, Boolean.valueOf(value));
	}
	public static boolean isPublicUrlDtd() {
		return getStore().getBoolean(PUBLIC_URL_DTD);
	}

	public static boolean getDefaultPublicUrlDtd() {
		return getStore().getDefaultBoolean(PUBLIC_URL_DTD);
	}

	public void setPublicUrlSelected(boolean value) {
		set(PUBLIC_URL_DTD, Boolean.valueOf(value));
	}
	/**
	 * Writes the four DTD source keys.
	 */
	public void saveDtdPreferences() {
		save(new String[] { WORKSPACE_DTD, OWN_DTD, URI_DTD, PUBLIC_URL_DTD });
	}
	public static boolean isAddDefault() {
		return getStore().getBoolean(ADD_DEFAULT);
	}

	public static boolean getDefaultAddDefault() {
		return getStore().getDefaultBoolean(ADD_DEFAULT);
	}

	/**
	 * The numbered schema setters map to keys as they stand: first is ADD_DEFAULT, second
	 * TABLE_OPTION, third PROC_OPTION, fourth VIEW_OPTION, fifth GROUP_TOGGLE, sixth
	 * SUB_OPTION_ONE, seventh SUB_OPTION_TWO.
	 */
	public void setFirstSchemaSetting(boolean value) {
		set(ADD_DEFAULT, Boolean.valueOf(value));
	}
	public static boolean isTableOption() {
		return getStore().getBoolean(TABLE_OPTION);
	}

	public static boolean getDefaultTableOption() {
		return getStore().getDefaultBoolean(TABLE_OPTION);
	}

	public void setSecondSchemaSetting(boolean value) {
		set(TABLE_OPTION, Boolean.valueOf(value));
	}
	public static boolean isProcOption() {
		return getStore().getBoolean(PROC_OPTION);
	}

	public static boolean getDefaultProcOption() {
		return getStore().getDefaultBoolean(PROC_OPTION);
	}

	public void setThirdSchemaSetting(boolean value) {
		set(PROC_OPTION, Boolean.valueOf(value));
	}
	public static boolean isGroupToggle() {
		return getStore().getBoolean(GROUP_TOGGLE);
	}

	public static boolean getDefaultGroupToggle() {
		return getStore().getDefaultBoolean(GROUP_TOGGLE);
	}

	/**
	 * Notes GROUP_TOGGLE, which isGroupToggle reads.
	 */
	public void setFifthSchemaSetting(boolean value) {
		set(GROUP_TOGGLE, Boolean.valueOf(value));
	}
	public static boolean isViewOption() {
		return getStore().getBoolean(VIEW_OPTION);
	}

	public static boolean getDefaultViewOption() {
		return getStore().getDefaultBoolean(VIEW_OPTION);
	}

	/**
	 * Notes VIEW_OPTION, which isViewOption reads.
	 */
	public void setFourthSchemaSetting(boolean value) {
		set(VIEW_OPTION, Boolean.valueOf(value));
	}
	public static boolean isSubOptionOne() {
		return getStore().getBoolean(SUB_OPTION_ONE);
	}

	public static boolean getDefaultSubOptionOne() {
		return getStore().getDefaultBoolean(SUB_OPTION_ONE);
	}

	public void setSixthSchemaSetting(boolean value) {
		set(SUB_OPTION_ONE, Boolean.valueOf(value));
	}
	public static boolean isSubOptionTwo() {
		return getStore().getBoolean(SUB_OPTION_TWO);
	}

	public static boolean getDefaultSubOptionTwo() {
		return getStore().getDefaultBoolean(SUB_OPTION_TWO);
	}

	public void setSeventhSchemaSetting(boolean value) {
		set(SUB_OPTION_TWO, Boolean.valueOf(value));
	}
	public static String getFirstMethod() {
		return getStore().getString(FIRST_METHOD);
	}

	public static String getDefaultFirstMethod() {
		return getStore().getDefaultString(FIRST_METHOD);
	}

	/**
	 * The eighth and ninth schema setters note FIRST_METHOD and SECOND_METHOD.
	 */
	public void setEighthSchemaSetting(String value) {
		set(FIRST_METHOD, value);
	}
	public static String getSecondMethod() {
		return getStore().getString(SECOND_METHOD);
	}

	public static String getDefaultSecondMethod() {
		return getStore().getDefaultString(SECOND_METHOD);
	}

	public void setNinthSchemaSetting(String value) {
		set(SECOND_METHOD, value);
	}
	public static String getSchemaMappingJavaNamingMethod() {
		return getStore().getString(SCHEMA_MAPPING_JAVA_NAMING_METHOD);
	}

	public static String getDefaultSchemaMappingJavaNamingMethod() {
		return getStore().getDefaultString(SCHEMA_MAPPING_JAVA_NAMING_METHOD);
	}

	/**
	 * The two mapping setters note SCHEMA_MAPPING_JAVA_NAMING_METHOD and SCHEMA_JAVA_NAME;
	 * saveSchema writes both.
	 */
	public void setFirstMappingSetting(String value) {
		set(SCHEMA_MAPPING_JAVA_NAMING_METHOD, value);
	}
	public static String getSchemaJavaName() {
		return getStore().getString(SCHEMA_JAVA_NAME);
	}

	public static String getDefaultSchemaJavaName() {
		return getStore().getDefaultString(SCHEMA_JAVA_NAME);
	}

	public void setSecondMappingSetting(String value) {
		set(SCHEMA_JAVA_NAME, value);
	}
	public static String getTorqueType() {
		return getStore().getString(TORQUE_TYPE);
	}

	public static String getDefaultTorqueType() {
		return getStore().getDefaultString(TORQUE_TYPE);
	}

	public void setTorqueType(String value) {
		set(TORQUE_TYPE, value);
	}
	public static String getTorqueSize() {
		return getStore().getString(TORQUE_SIZE);
	}

	public static String getDefaultTorqueSize() {
		return getStore().getDefaultString(TORQUE_SIZE);
	}

	/**
	 * The first, second and third custom Torque setters note TORQUE_SIZE, TORQUE_SCALE and
	 * TORQUE_LENGTH.
	 */
	public void setFirstCustomTorqueSetting(String value) {
		set(TORQUE_SIZE, value);
	}
	public static String getTorqueScale() {
		return getStore().getString(TORQUE_SCALE);
	}

	public static String getDefaultTorqueScale() {
		return getStore().getDefaultString(TORQUE_SCALE);
	}

	public void setSecondCustomTorqueSetting(String value) {
		set(TORQUE_SCALE, value);
	}
	public static String getTorqueLength() {
		return getStore().getString(TORQUE_LENGTH);
	}

	public static String getDefaultTorqueLength() {
		return getStore().getDefaultString(TORQUE_LENGTH);
	}

	public void setThirdCustomTorqueSetting(String value) {
		set(TORQUE_LENGTH, value);
	}
	public static String getTorqueTarget() {
		return getStore().getString(TORQUE_TARGET);
	}

	public static String getDefaultTorqueTarget() {
		return getStore().getDefaultString(TORQUE_TARGET);
	}

	/**
	 * The second, third and fourth Torque setters note TORQUE_TARGET, TORQUE_PREFIX and
	 * TORQUE_SUFFIX; the first (setFirstTorqueSetting) notes TORQUE_CREATE_TABLES.
	 */
	public void setSecondTorqueSetting(String value) {
		set(TORQUE_TARGET, value);
	}
	public static String getTorquePrefix() {
		return getStore().getString(TORQUE_PREFIX);
	}

	public static String getDefaultTorquePrefix() {
		return getStore().getDefaultString(TORQUE_PREFIX);
	}

	public void setThirdTorqueSetting(String value) {
		set(TORQUE_PREFIX, value);
	}
	public static String getTorqueSuffix() {
		return getStore().getString(TORQUE_SUFFIX);
	}

	public static String getDefaultTorqueSuffix() {
		return getStore().getDefaultString(TORQUE_SUFFIX);
	}

	public void setFourthTorqueSetting(String value) {
		set(TORQUE_SUFFIX, value);
	}
	public static boolean isTorqueCreateTables() {
		return getStore().getBoolean(TORQUE_CREATE_TABLES);
	}

	public static boolean isDefaultTorqueCreateTables() {
		return getStore().getDefaultBoolean(TORQUE_CREATE_TABLES);
	}

	public void setFirstTorqueSetting(boolean value) {
		set(TORQUE_CREATE_TABLES, Boolean.valueOf(value));
	}
	/**
	 * Writes all 19 schema, mapping and Torque keys in one save.
	 */
	public void saveSchema() {
		save(new String[] { ADD_DEFAULT, TABLE_OPTION, PROC_OPTION, GROUP_TOGGLE, VIEW_OPTION, SUB_OPTION_ONE, SUB_OPTION_TWO, FIRST_METHOD, SECOND_METHOD, SCHEMA_MAPPING_JAVA_NAMING_METHOD, SCHEMA_JAVA_NAME, TORQUE_TYPE, TORQUE_SIZE, TORQUE_SCALE, TORQUE_LENGTH, TORQUE_TARGET, TORQUE_PREFIX, TORQUE_SUFFIX, TORQUE_CREATE_TABLES });
	}
	public static String getSQLType() {
		return getStore().getString(SQL_TYPE);
	}

	public static String getDefaultSQLType() {
		return getStore().getDefaultString(SQL_TYPE);
	}

	/**
	 * Notes SQL_TYPE; setFirstSqlOption and setSecondSqlOption note SQL_OPTION and SQL_ALTERNATE.
	 */
	public void setThirdSqlOption(String value) {
		set(SQL_TYPE, value);
	}
	public static boolean isSQLOption() {
		return getStore().getBoolean(SQL_OPTION);
	}

	public static boolean isDefaultSQLOption() {
		return getStore().getDefaultBoolean(SQL_OPTION);
	}

	public void setFirstSqlOption(boolean value) {
		set(SQL_OPTION, Boolean.valueOf(value));
	}
	public static boolean isSQLAlternate() {
		return getStore().getBoolean(SQL_ALTERNATE);
	}

	public static boolean isDefaultSQLAlternate() {
		return getStore().getDefaultBoolean(SQL_ALTERNATE);
	}

	public void setSecondSqlOption(boolean value) {
		set(SQL_ALTERNATE, Boolean.valueOf(value));
	}
	/**
	 * Writes the three SQL generation keys; the numbered statements are saved by
	 * saveSqlStatements.
	 */
	public void saveSql() {
		save(new String[] { SQL_TYPE, SQL_OPTION, SQL_ALTERNATE });
	}
	public static boolean isUseDefaultTemplates() {
		return getStore().getBoolean(USE_DEFAULT_TEMPLATES);
	}

	public static boolean getDefaultUseDefaultTemplates() {
		return getStore().getDefaultBoolean(USE_DEFAULT_TEMPLATES);
	}

	public void setFirstTemplateOption(boolean value) {
		set(USE_DEFAULT_TEMPLATES, Boolean.valueOf(value));
	}
	public static String getTemplatesProject() {
		return getStore().getString(TEMPLATES_PROJECT);
	}

	public static String getDefaultTemplatesProject() {
		return getStore().getDefaultString(TEMPLATES_PROJECT);
	}

	public void setSecondTemplateOption(String value) {
		set(TEMPLATES_PROJECT, value);
	}
	/**
	 * Writes the two template keys.
	 */
	public void saveTemplates() {
		save(new String[] { USE_DEFAULT_TEMPLATES, TEMPLATES_PROJECT });
	}
	/**
	 * String concatenation gives the key "sqlStatement.1". Each numbered setter notes its own key,
	 * and getSQLItems reads them back.
	 */
	public void setFirstSqlStatement(String statement) {
		set(SQL_STATEMENT + 1, statement);
	}
	public void setSecondSqlStatement(String statement) {
		set(SQL_STATEMENT + 2, statement);
	}
	public void setThirdSqlStatement(String statement) {
		set(SQL_STATEMENT + 3, statement);
	}
	public void setFourthSqlStatement(String statement) {
		set(SQL_STATEMENT + 4, statement);
	}
	public void setFifthSqlStatement(String statement) {
		set(SQL_STATEMENT + 5, statement);
	}
	public void setSixthSqlStatement(String statement) {
		set(SQL_STATEMENT + 6, statement);
	}
	public void setSeventhSqlStatement(String statement) {
		set(SQL_STATEMENT + 7, statement);
	}
	public void setEighthSqlStatement(String statement) {
		set(SQL_STATEMENT + 8, statement);
	}
	public void setNinthSqlStatement(String statement) {
		set(SQL_STATEMENT + 9, statement);
	}
	public void setTenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 10, statement);
	}
	public void setEleventhSqlStatement(String statement) {
		set(SQL_STATEMENT + 11, statement);
	}
	public void setTwelfthSqlStatement(String statement) {
		set(SQL_STATEMENT + 12, statement);
	}
	public void setThirteenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 13, statement);
	}
	public void setFourteenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 14, statement);
	}
	public void setFifteenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 15, statement);
	}
	public void setSixteenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 16, statement);
	}
	public void setSeventeenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 17, statement);
	}
	public void setEighteenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 18, statement);
	}
	public void setNineteenthSqlStatement(String statement) {
		set(SQL_STATEMENT + 19, statement);
	}
	public void setTwentiethSqlStatement(String statement) {
		set(SQL_STATEMENT + 20, statement);
	}
	public void setTwentyFirstSqlStatement(String statement) {
		set(SQL_STATEMENT + 21, statement);
	}
	public void setTwentySecondSqlStatement(String statement) {
		set(SQL_STATEMENT + 22, statement);
	}
	public void setTwentyThirdSqlStatement(String statement) {
		set(SQL_STATEMENT + 23, statement);
	}
	public void setTwentyFourthSqlStatement(String statement) {
		set(SQL_STATEMENT + 24, statement);
	}
	public void setTwentyFifthSqlStatement(String statement) {
		set(SQL_STATEMENT + 25, statement);
	}
	public void setTwentySixthSqlStatement(String statement) {
		set(SQL_STATEMENT + 26, statement);
	}
	public void setTwentySeventhSqlStatement(String statement) {
		set(SQL_STATEMENT + 27, statement);
	}
	/**
	 * The single prefix key matches every pending "sqlStatement.N" entry, whichever setters were
	 * called.
	 */
	public void saveSqlStatements() {
		save(new String[] { SQL_STATEMENT });
	}

	/**
	 * Returns the SQL statements as pairs of label and statement, in order.
	 */
	public ArrayList getSQLItems() {
		// Reads current values; a statement set but not yet saved still shows its stored value.
		return getSQLItems(false);
	}

	/**
	 * Same pairs, but with the store's default statements.
	 */
	public ArrayList getDefaultSQLItems() {
		return getSQLItems(true);
	}

	private ArrayList getSQLItems(boolean defaults) {
		ArrayList items = new ArrayList();
		// Counts from 1 so the keys match the setters, "sqlStatement.1" to "sqlStatement.27".
		for (int i = 1; i <= SQL_STATEMENT_COUNT; i++) {
			// The flag picks between the store's default and its current value for the same key.
			String statement = defaults ? getStore().getDefaultString(SQL_STATEMENT + i) : getStore().getString(
					SQL_STATEMENT + i);
			// Each item is a two-element array: label first, then statement. For i = 3, the label
			// is message 1586.
			items.add(new String[] { Messages4.getString(FIRST_SQL_LABEL + i - 1), statement });
		}
		return items;
	}

	/**
	 * equalsIgnoreCase returns false for null, so a missing encoding name is neither base64 nor
	 * hex.
	 */
	public static boolean isBase64SQLEncoding(String encoding) {
		return BASE64_SQL_ENCODING.equalsIgnoreCase(encoding);
	}

	public static boolean isHexSQLEncoding(String encoding) {
		return HEX_SQL_ENCODING.equalsIgnoreCase(encoding);
	}

	/**
	 * Returns the JDBC levels a database definition may name.
	 */
	public static List getJdbcLevels() {
		// A fresh list each call, so changes by the caller do not reach JDBC_LEVELS.
		List levels = new ArrayList();
		for (int i = 0; i < JDBC_LEVELS.length; i++) {
			levels.add(JDBC_LEVELS[i]);
		}
		return levels;
	}
}
