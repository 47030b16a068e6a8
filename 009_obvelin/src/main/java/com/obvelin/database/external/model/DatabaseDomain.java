/*
 * Holds one domain of a schema as plain strings and maps it to and from one empty domain element
 * of the schema XML. write prints the name, type, size, scale, default and description through
 * DatabaseSchema.writeAttribute after the indent for the given level, and read takes the same
 * attributes, except the name, back from a parsed element.
 */
package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseDomainPropertySheet;

import java.io.PrintWriter;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.w3c.dom.Element;

/**
 * A domain of a schema: a named type, size, scale and default that columns can take.
 */
public class DatabaseDomain extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	/**
	 * All four values stay as the text of their XML attributes; nothing here parses size or scale
	 * as numbers.
	 */
	private String type;

	private String size;

	private String scale;

	private String defaultValue;

	public DatabaseDomain(DatabaseObject parent, String name) {
		super(parent, name);
	}

	/**
	 * Returns the domain of that name, ignoring case, or null.
	 */
	public static DatabaseDomain findByName(List domains, String name) {
		// The cast expects the list to hold only domains, since any object the name search matches
		// is returned as a domain.
		return (DatabaseDomain) DatabaseAbstractColumn.findByName(domains, name);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseDomainPropertySheet(this);
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	/**
	 * The element is closed with "/>" on its own line because a domain writes no child elements;
	 * level changes only the indentation.
	 */
	@Override
	public void write(int level, PrintWriter writer) {
		writer.print(indent(level) + "<domain"); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "type", type); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "size", size); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "scale", scale); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "default", defaultValue); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "description", getDescription()); //$NON-NLS-1$
		writer.println("/>"); //$NON-NLS-1$
	}

	/**
	 * The name is not taken from the element; it stays the one given to the constructor. Each of
	 * the other fields is replaced by the element's attribute.
	 */
	public void read(Element e) {
		type = DatabaseSchema.attribute(e, "type"); //$NON-NLS-1$
		size = DatabaseSchema.attribute(e, "size"); //$NON-NLS-1$
		scale = DatabaseSchema.attribute(e, "scale"); //$NON-NLS-1$
		defaultValue = DatabaseSchema.attribute(e, "default"); //$NON-NLS-1$
		setDescription(DatabaseSchema.attribute(e, "description")); //$NON-NLS-1$
	}
}
