/*
 * Holds one name/value pair for a table's Torque id method. DatabaseTable.read creates it from an
 * id-method-parameter element and sets its value. write prints it back as an empty element of that
 * tag, with only name and value as attributes, one level below the table.
 */
package com.obvelin.database.external.model;

import java.io.PrintWriter;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A parameter of a table's Torque id method.
 */
public class DatabaseTorqueIdMethodParameter extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	private String value;

	public DatabaseTorqueIdMethodParameter(DatabaseObject parent, String name) {
		super(parent, name);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public void write(int level, PrintWriter writer) {
		// Closes the tag with "/>" because the parameter has no children to write.
		writer.print(indent(level) + "<id-method-parameter"); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "value", value); //$NON-NLS-1$
		writer.println("/>"); //$NON-NLS-1$
	}
}
