/*
 * Records a column's attributes before the change so the change can be undone. execute first finds
 * the column in the table model's column map whose name equals type and copies its attributes into
 * private fields, then runs the superclass execute. createCommand builds the forward ColumnModel
 * from the values set on the command. createUndoCommand builds a ColumnModel from the saved
 * fields, so it relies on execute having run first; before that every saved field is null or
 * false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;

import java.util.Collection;
import java.util.Iterator;

/**
 * Store the attributes of column to enable undo. 
 */
public class ColumnAttributesCommand extends TableOperationCommand {

	/**
	 * Filled only by loadColumn and read only by createUndoCommand; name2 also marks that the
	 * values have already been taken.
	 */
	private boolean required;
	private String domainName;
	private String name2;
	private String javaName;
	private String description2;
	private String typeName;
	private String size;
	private String scale;
	private String defaultValue2;
	private boolean autoIncrement2;
	private String torqueJavaType;
	private String torqueInheritance;
	private String torqueInputValidator;
	private String mappingJavaNamingMethod;
	private boolean torqueProtected;
	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createCommand()
	 */
	@Override
	protected Command2 createCommand() {
		// The column named type (its name before the dialog) takes the name and the settings.
		final ColumnModel model = new ColumnModel(getTable(), name);
		model.setDefaultValue(description);
		model.setDescription(defaultValue);
		model.setNotNull(unique);
		model.setAutoIncrement(nullable);
		model.setDomainName(comment);
		model.setName(type);
		model.setJavaName(length);
		model.setSize(tableName);
		model.setScale(owner);
		model.setTypeName(schemaName);
		model.setJavaType(collation);
		model.setInheritance(engine);
		model.setInputValidator(charset);
		model.setNamingMethod(oldName);
		model.setProtected(autoIncrement);
		return model;
	}

	
	/**
	 * @see com.obvelin.uml.database.DatabaseOperationCommand#createUndoCommand()
	 */
	@Override
	protected Command2 createUndoCommand() {
		// Builds the inverse step from the values saved by loadColumn.
		// The column now named name takes back its old name and settings.
		final ColumnModel model = new ColumnModel(getTable(), name2);
		// Every value here comes from the fields loadColumn filled, so this model can only be
		// built after execute.
		model.setSize(size);
		model.setScale(scale);
		model.setDefaultValue(defaultValue2);
		model.setDomainName(domainName);
		model.setDescription(description2);
		model.setNotNull(required);
		model.setName(name);
		model.setJavaName(javaName);
		model.setAutoIncrement(autoIncrement2);
		model.setTypeName(typeName);
		model.setJavaType(torqueJavaType);
		model.setInheritance(torqueInheritance);
		model.setInputValidator(torqueInputValidator);
		model.setNamingMethod(mappingJavaNamingMethod);
		model.setProtected(torqueProtected);
		return model;
	}
	@Override
	public void execute() {
		// The column is read before super.execute so the saved values are the ones from before the
		// change; reversing these two calls would save the already changed values.
		loadColumn(findColumn());
		super.execute();
	}
	private DatabaseColumn findColumn() {
		// Linear search over the map's values, returning the first column whose name equals type;
		// type must be non-null, because it is the argument of equals.
		final Collection allColumns = tableModel.getColumnMap().values();
		for (Iterator iter = allColumns.iterator(); iter.hasNext();) {
			DatabaseColumn column = (DatabaseColumn) iter.next();
			if(column.getName().equals(type))
				return column;
		}
		// Reached when no column carries the name in type, so execute fails before any change is
		// made.
		throw new IllegalStateException("unexpected cannot find column: " + type);
	}
	

	@Override
	protected void executeSubCommand() {
		super.executeSubCommand();
	}
	private void loadColumn(DatabaseColumn column) {
		// The values are taken once: a later execute, such as a redo, keeps the first set instead
		// of reading the column again.
		if(name2 != null)
			return;
		required = column.isRequired();
		// A column without a domain leaves domainName null, and the undo model then gets a null
		// domain name.
		if(column.getDatabaseDomain() != null)
			domainName = column.getDatabaseDomain().getName();
		name2 = column.getName();
		javaName = column.getJavaName();
		description2=column.getDescription();
		typeName = column.getType();
		size = column.getSize();
		scale = column.getScale();
		defaultValue2 = column.getDefaultValue();
		autoIncrement2 = column.isAutoIncrement();
		torqueJavaType = column.getTorqueJavaType();
		torqueInheritance = column.getTorqueInheritance();
		torqueInputValidator = column.getTorqueInputValidator();
		mappingJavaNamingMethod = column.getMappingJavaNamingMethod();
		torqueProtected = column.isTorqueProtected();

	}
}
