package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utilities for common use with the column descriptors.
 * 
 */
public class ColumnDescriptorUtil {
	/**
	 * Passed to every ColumnDescriptor created by buildDescriptor.
	 */
	private static final int INITIAL_CAPACITY = 1;
	/**
	 * Attribute keys for descriptors. Readers and writers must use the same constant, and the
	 * values must stay distinct, because two keys with one value would overwrite each other's
	 * attribute.
	 */
	public static final String KEY_A =  "a"; //$NON-NLS-1$
	public static final String NAME = "aa";//$NON-NLS-1$
	public static final String IS_PRIMARY_INDEX = "z";//$NON-NLS-1$
	public static final String REQUIRED = "e";//$NON-NLS-1$
	public static final String AUTO_INCREMENT = "ef";//$NON-NLS-1$
	public static final String TYPE = "r";//$NON-NLS-1$
	public static final String DESCRIPTION = "t";//$NON-NLS-1$
	public static final String SIZE = "y";//$NON-NLS-1$
	public static final String SCALE = "sk";//$NON-NLS-1$
	public static final String DEFAULT_VALUE = "u";//$NON-NLS-1$
	public static final String ID = "i";//$NON-NLS-1$
	public static final String KEY_J =  "j";//$NON-NLS-1$
	public static final String KEY_K =  "k";//$NON-NLS-1$
	public static final String KEY_L =  "l"; //$NON-NLS-1$
	public static final String KEY_LDS =  "lds"; //$NON-NLS-1$
	public static final String KEY_FTN =  "ftn";//$NON-NLS-1$
	public static final String KEY_LDDS =  "ldds";//$NON-NLS-1$
	public static final String KEY_SDS =  "sds";//$NON-NLS-1$
	public static final String KEY_M =  "m";//$NON-NLS-1$
	public static final String KEY_MS =  "ms";//$NON-NLS-1$
	public static final String KEY_O =  "o";//$NON-NLS-1$
	public static final String KEY_V =  "v";//$NON-NLS-1$
	public static final String KEY_PV =  "pv";//$NON-NLS-1$
	public static final String JAVA_NAME =  "mjn";//$NON-NLS-1$
	public static final String TORQUE_JAVA_TYPE =  "tjtk";//$NON-NLS-1$
	public static final String TORQUE_INHERITANCE =  "tik";//$NON-NLS-1$
	public static final String TORQUE_INPUT_VALIDATOR =  "tivk";//$NON-NLS-1$
	public static final String MAPPING_NAMING_METHOD =  "tjnmk";//$NON-NLS-1$
	public static final String KEY_TCIK =  "tcik";//$NON-NLS-1$
	public static final String DOMAIN =  "dnk";//$NON-NLS-1$
	public static final String TORQUE_PROTECTED =  "tpk";//$NON-NLS-1$
	
	/**
	 * Returns a list of the column names for a table.
	 * 
	 * @param columns
	 *            the list of columns for a table
	 * 
	 * @return list of names
	 */
	public static List getColumnNames(List columns) {
		// Keeps list order. Entries that are not ColumnEditModel, such as indexes in a mixed child
		// list, are skipped.
		Iterator iter = columns.iterator();
		List result = new ArrayList();

		while (iter.hasNext()) {
			Object o = iter.next();

			if (o instanceof ColumnEditModel) {
				result.add(((ColumnEditModel) o).getColumnName());
			}
		}

		return result;
	}

	/**
	 * Returns a list of the index names for a table.
	 * 
	 * @param columns
	 *            the list of columns for a table
	 * 
	 * @return list of names
	 */
	public static List getIndexNames(List columns) {
		// The counterpart for indexes: only IndexEditModel entries give names, in list order.
		Iterator iter = columns.iterator();
		List result = new ArrayList();

		while (iter.hasNext()) {
			Object o = iter.next();

			if (o instanceof IndexEditModel) {
				result.add(((IndexEditModel) o).getDisplayName());
			}
		}

		return result;
	}

	/**
	 * Returns a list of the names of the given column descriptors.
	 * 
	 * @param columns
	 *            the column descriptors
	 * 
	 * @return list of names
	 */
	public static List getDescriptorNames(Collection columns) {
		// Every element must be a ColumnDescriptor or the cast throws. Order follows the
		// collection's iterator.
		Iterator iter = columns.iterator();
		List result = new ArrayList();

		while (iter.hasNext()) {
			ColumnDescriptor rec = (ColumnDescriptor) iter.next();
			result.add(rec.getName());
		}

		return result;
	}

	/**
	 * Create a map of <ColumnName, ColumnDescriptor>
	 * 
	 * @param descriptors
	 * 
	 * @return map of ColumnName, ColumnDescriptor
	 */
	public static Map toNameMap(List descriptors) {
		// With duplicate names the last descriptor wins, and a null name becomes the HashMap's
		// null key.
		Map result = new HashMap();
		Iterator iter = descriptors.iterator();

		while (iter.hasNext()) {
			ColumnDescriptor descriptor = (ColumnDescriptor) iter.next();
			result.put(descriptor.getName(), descriptor);
		}

		return result;
	}

	/**
	 * Creates a ColumnDescriptor object for the given DatabaseColumn.
	 * 
	 * @param column
	 *            the column to describe
	 * @return a corresponding descriptor
	 */
	public static ColumnDescriptor createDescriptor(DatabaseColumn column) {
		// A column without a domain gives a null domain name.
		return ColumnDescriptorUtil.buildDescriptor(column.getName(), column
				.getJavaName(), column.getId(), column.isPrimaryIndexColumn(),
				column.isRequired(), (column.getDatabaseDomain() != null) ? column
						.getDatabaseDomain().getName()
						: null,
				column.getType(), column.getDescription(), column
						.getSize(), column.getScale(), column
						.getDefaultValue(), column.isAutoIncrement(), column
						.getTorqueJavaType(), column.getTorqueInheritance(),
				column.getTorqueInputValidator(), column
						.getMappingJavaNamingMethod(), column
						.isTorqueProtected());
	}

	/**
	 * Creates a ColumnDescriptor object for the given ColumnEditModel.
	 * 
	 * @param col
	 *            the column model to describe
	 * @return a corresponding descriptor
	 */
	public static ColumnDescriptor createDescriptor(ColumnEditModel col) {
		String defaultValue = col.getDefaultValue();

		return ColumnDescriptorUtil.buildDescriptor(col.getColumnName(), col
				.getJavaName(), col.getId(),
				col.isPrimaryKey(), col.isRequired(), col.getDomain(), col
						.getDataType(), col.getDescription(), col.getLength(),
				col.getScale(), defaultValue, col.isAutoIncrement(),
				col.getTorqueJavaType(), col.getTorqueInheritance(), col.getTorqueInputValidator(),
				col.getMappingJavaNamingMethod(), col.isTorqueProtected());
	}

	/**
	 * Method buildDescriptor.
	 * 
	 * @param name
	 * @param isPrimaryIndex
	 * @param required
	 * @param domain
	 * @param type
	 * @param description
	 * @param size
	 * @param scale
	 * @param defaultValue
	 * @param autoIncrement
	 * @return ColumnDescriptor
	 */
	private static ColumnDescriptor buildDescriptor(String name,
			String javaName, String id, boolean isPrimaryIndex,
			boolean required, String domain, String type, String description,
			String size, String scale, String defaultValue,
			boolean autoIncrement, String torqueJavaType,
			String torqueInheritance, String torqueInputValidator,
			String mappingNamingMethod, boolean torqueProtected) {
		// Filled through fillDescriptor, so both createDescriptor variants produce the same
		// attribute layout.
		ColumnDescriptor result = new ColumnDescriptor(INITIAL_CAPACITY);

		fillDescriptor(result, name, javaName, id, isPrimaryIndex, required,
				domain, type, description, size, scale, defaultValue,
				autoIncrement, torqueJavaType, torqueInheritance,
				torqueInputValidator, mappingNamingMethod, torqueProtected);

		return result;
	}

	/**
	 * Applies a ColumnDescriptor onto a ColumnEditModel
	 * 
	 * @param column
	 *            column to populate
	 * @param descriptor
	 *            attributes to apply
	 */
	public static void applyDescriptorToModel(ColumnEditModel column,
			ColumnDescriptor descriptor) {
		// Each of the four flag attributes must hold a Boolean; a missing one throws
		// NullPointerException on unboxing. Descriptors filled by fillDescriptor always carry all
		// four. ID is not applied to the model.
		column.setColumnName(descriptor.getName());
		column.setPrimaryKey(((Boolean) descriptor.getProperty(IS_PRIMARY_INDEX))
				.booleanValue());
		column.setRequired(((Boolean) descriptor.getProperty(REQUIRED)).booleanValue());
		column.setAutoIncrement(((Boolean) descriptor.getProperty(AUTO_INCREMENT)).booleanValue());
		column.setDomain((String) descriptor.getProperty(DOMAIN));
		column.setDataType((String) descriptor.getProperty(TYPE));
		column.setDescription((String) descriptor.getProperty(DESCRIPTION));
		column.setLength((String) descriptor.getProperty(SIZE));
		column.setScale((String) descriptor.getProperty(SCALE));
		column.setDefaultValue((String) descriptor.getProperty(DEFAULT_VALUE));
		column.setTorqueJavaType((String) descriptor.getProperty(TORQUE_JAVA_TYPE));
		column.setTorqueInheritance((String) descriptor.getProperty(TORQUE_INHERITANCE));
		column.setTorqueInputValidator((String) descriptor.getProperty(TORQUE_INPUT_VALIDATOR));
		column.setJavaName((String) descriptor.getProperty(JAVA_NAME));
		column.setMappingJavaNamingMethod((String) descriptor.getProperty(MAPPING_NAMING_METHOD));
		column.setTorqueProtected(((Boolean) descriptor.getProperty(TORQUE_PROTECTED))
				.booleanValue());
	}

	/**
	 * Applies a ColumnDescriptor onto a DatabaseColumn
	 * 
	 * @param column
	 *            column to populate
	 * @param descriptor
	 *            attributes to apply
	 */
	public static void applyDescriptorToColumn(DatabaseColumn column,
			ColumnDescriptor descriptor) {
		// The primary index flag and ID are not written to the database column. The flags are
		// passed as Boolean objects, without unboxing.
		column.setName(descriptor.getName());
		column.setJavaName((String) descriptor.getProperty(JAVA_NAME));
		column.setDescription((String) descriptor.getProperty(DESCRIPTION));
		column.setIsRequired(((Boolean) descriptor.getProperty(REQUIRED)));
		column.setAutoIncrement(((Boolean) descriptor.getProperty(AUTO_INCREMENT)));
		// The domain is looked up by name among the children of the column's schema, so the column
		// must belong to a schema.
		column
				.setDatabaseDomain(DatabaseDomain.findByName(column.getSchema()
						.getChildren(), (String) descriptor.getProperty(DOMAIN)));
		column.setType((String) descriptor.getProperty(TYPE));
		column.setSize((String) descriptor.getProperty(SIZE));
		column.setScale((String) descriptor.getProperty(SCALE));
		column.setDefaultValue((String) descriptor.getProperty(DEFAULT_VALUE));
		column.setTorqueJavaType((String) descriptor.getProperty(TORQUE_JAVA_TYPE));
		column.setTorqueInheritance((String) descriptor.getProperty(TORQUE_INHERITANCE));
		column.setTorqueInputValidator((String) descriptor.getProperty(TORQUE_INPUT_VALIDATOR));
		column.setMappingJavaNamingMethod((String) descriptor.getProperty(MAPPING_NAMING_METHOD));
		column.setTorqueProtected(((Boolean) descriptor.getProperty(TORQUE_PROTECTED)));
	}

	/**
	 * Fill the descriptor with the attribute values passed into this method.
	 * 
	 * @param descriptor
	 * @param name
	 * @param isPrimaryIndex
	 * @param required
	 * @param domain
	 * @param type
	 * @param description
	 * @param size
	 * @param scale
	 * @param defaultValue
	 * @param autoIncrement
	 */
	public static void fillDescriptor(ColumnDescriptor descriptor,
			String name, String javaName, String id, boolean isPrimaryIndex,
			boolean required, String domain, String type, String description,
			String size, String scale, String defaultValue,
			boolean autoIncrement, String torqueJavaType,
			String torqueInheritance, String torqueInputValidator,
			String mappingNamingMethod, boolean torqueProtected) {
		// The name is stored twice: as the descriptor's name, which toNameMap and
		// getDescriptorNames read, and under NAME.
		descriptor.setName(name);
		descriptor.setProperty(NAME, name);
		descriptor.setProperty(JAVA_NAME, javaName);
		// Flags are always stored as Boolean and never as null, which the apply methods rely on
		// when they cast and unbox.
		descriptor.setProperty(IS_PRIMARY_INDEX, isPrimaryIndex ? Boolean.TRUE
				: Boolean.FALSE);
		descriptor.setProperty(REQUIRED, required ? Boolean.TRUE : Boolean.FALSE);
		descriptor.setProperty(AUTO_INCREMENT, autoIncrement ? Boolean.TRUE
				: Boolean.FALSE);
		descriptor.setProperty(DOMAIN, domain);
		descriptor.setProperty(TYPE, type);
		descriptor.setProperty(DESCRIPTION, description);
		descriptor.setProperty(SIZE, size);
		descriptor.setProperty(SCALE, scale);
		descriptor.setProperty(TORQUE_JAVA_TYPE, torqueJavaType);
		descriptor.setProperty(TORQUE_INHERITANCE, torqueInheritance);
		descriptor.setProperty(TORQUE_INPUT_VALIDATOR, torqueInputValidator);
		descriptor.setProperty(MAPPING_NAMING_METHOD, mappingNamingMethod);
		descriptor.setProperty(DEFAULT_VALUE, defaultValue);
		descriptor.setProperty(ID, id);
		descriptor.setProperty(TORQUE_PROTECTED, torqueProtected ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Returns a ColumnDescriptor with no assigned attributes.
	 * 
	 * @return a basic descriptor with no values
	 */
	public static ColumnDescriptor createEmptyDescriptor() {
		// All text attributes are null and all flags are FALSE, so the result can still go through
		// applyDescriptorToModel without unboxing failures.
		return buildDescriptor(null, null, null, false, false, null, null, null, null, null,
				null, false, null, null, null, null, false);
	}

	// Cannot be instantiated.
	private ColumnDescriptorUtil() {
		// EMPTY
	}
}
