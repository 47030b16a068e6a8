package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.apache.torque.engine.database.model.NameFactory;
import org.apache.torque.engine.database.model.SchemaType;
import org.apache.torque.engine.database.model.TypeMap;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Writes one persistent Java class per table of a schema into a package of a source folder: a
 * field with its getter and setter per column. Classes and properties take the Java names of the
 * tables and columns (as their naming method makes them, unless set), properties the Java types
 * of the columns' Torque types.
 */
public class EntityClassGenerator {

	/**
	 * The dialect a database definition names when Hibernate has no dialect of its own for it.
	 */
	static final String GENERIC_DIALECT = "net.sf.hibernate.dialect.GenericDialect"; //$NON-NLS-1$

	private DatabaseSchema schema;

	private IPackageFragmentRoot root;

	private String packageName;

	/**
	 * The classes are the same whether or not the page's configuration option is set.
	 */
	public EntityClassGenerator(DatabaseSchema schema, IPackageFragmentRoot root, String packageName,
			boolean configuration) {
		this.schema = schema;
		this.root = root;
		this.packageName = packageName;
	}

	/**
	 * Tells whether Hibernate has a dialect for the database of that type: its definition is
	 * registered and names a dialect other than the generic one.
	 */
	public static boolean isSupportedDatabase(String type) {
		DatabaseDefinition definition = DatabaseDefinition.findDefinition(type);
		return definition != null && definition.getHibernateClass() != null
				&& !GENERIC_DIALECT.equals(definition.getHibernateClass());
	}

	public void generate(IProgressMonitor monitor) {
		try {
			IPackageFragment fragment = root.createPackageFragment(packageName, true, monitor);
			List tables = schema.getTables();
			for (int i = 0; i < tables.size(); i++) {
				DatabaseTable table = (DatabaseTable) tables.get(i);
				fragment.createCompilationUnit(getClassName(table) + ".java", createSource(table), true, monitor); //$NON-NLS-1$
			}
		} catch (JavaModelException e) {
			throw new DatabaseException(e.getMessage(), e);
		}
	}

	private String createSource(DatabaseTable table) {
		StringBuffer fields = new StringBuffer();
		StringBuffer methods = new StringBuffer();
		List columns = table.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			DatabaseColumn column = (DatabaseColumn) columns.get(i);
			String type = getJavaType(column);
			String property = getPropertyName(column);
			String suffix = getJavaName(column.getName(), column.getJavaName(), getNamingMethod(column));
			fields.append("\tprivate ").append(type).append(' ').append(property).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			methods.append("\tpublic ").append(type).append(" get").append(suffix).append("() {\n") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append("\t\treturn ").append(property).append(";\n\t}\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
			methods.append("\tpublic void set").append(suffix).append('(').append(type).append(' ') //$NON-NLS-1$
					.append(property).append(") {\n\t\tthis.").append(property).append(" = ") //$NON-NLS-1$ //$NON-NLS-2$
					.append(property).append(";\n\t}\n\n"); //$NON-NLS-1$
		}
		StringBuffer source = new StringBuffer();
		if (packageName.length() > 0) {
			source.append("package ").append(packageName).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		source.append("public class ").append(getClassName(table)).append(" implements java.io.Serializable {\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		source.append(fields).append("\tpublic ").append(getClassName(table)).append("() {\n\t}\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		source.append(methods).append("}\n"); //$NON-NLS-1$
		return source.toString();
	}

	static String getClassName(DatabaseTable table) {
		String method = table.getMappingJavaNamingMethod() != null ? table.getMappingJavaNamingMethod()
				: table.getSchema().getMappingJavaNamingMethod();
		return getJavaName(table.getName(), table.getJavaName(), method);
	}

	static String getPropertyName(DatabaseColumn column) {
		String name = getJavaName(column.getName(), column.getJavaName(), getNamingMethod(column));
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * The Java type of the column's Torque type: a primitive where the schema's Java types are
	 * primitive, else its object type.
	 */
	static String getJavaType(DatabaseColumn column) {
		SchemaType type = SchemaType.getEnum(column.getType());
		if (type == null) {
			return "String"; //$NON-NLS-1$
		}
		if (DatabaseSchema.DEFAULT_JAVA_TYPE.equals(column.getSchema().getDefaultJavaType())) {
			return TypeMap.getJavaNative(type);
		}
		return TypeMap.getJavaNativeObject(type);
	}

	private static String getNamingMethod(DatabaseColumn column) {
		if (column.getMappingJavaNamingMethod() != null) {
			return column.getMappingJavaNamingMethod();
		}
		return column.getSchema().getMappingJavaNamingMethod();
	}

	/**
	 * The Java name that is set, else the one the naming method makes of the name.
	 */
	private static String getJavaName(String name, String javaName, String method) {
		if (javaName != null && javaName.length() > 0) {
			return javaName;
		}
		List inputs = new ArrayList(2);
		inputs.add(name);
		inputs.add(method);
		try {
			return NameFactory.generateName(NameFactory.JAVA_GENERATOR, inputs);
		} catch (Exception e) {
			throw new DatabaseException(e.getMessage(), e);
		}
	}
}
