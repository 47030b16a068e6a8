package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseTorqueViewPropertySheet;

import java.io.PrintWriter;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.w3c.dom.Element;

/**
 * A view of a schema.
 */
public class DatabaseView extends DatabaseAggregate {
	public static final long SERIAL_VERSION = 1L;

	private String javaName;

	private String mappingJavaNamingMethod;

	/**
	 * The view's Torque values that its Torque property sheet shows: two flags and three
	 * attributes, the last one optional. Nothing in the code sets them yet, so the flags show as
	 * off and the attributes as empty.
	 */
	private boolean firstOptionEnabled;

	private boolean secondOptionEnabled;

	private String firstAttribute;

	private String secondAttribute;

	private String optionalAttribute;

	public DatabaseView(DatabaseObject parent, String name) {
		super(parent, name);
	}

	public String getJavaName() {
		return javaName;
	}

	public String getMappingJavaNamingMethod() {
		return mappingJavaNamingMethod;
	}

	public boolean isFirstOptionEnabled() {
		return firstOptionEnabled;
	}

	public boolean isSecondOptionEnabled() {
		return secondOptionEnabled;
	}

	public String getFirstAttribute() {
		return firstAttribute;
	}

	public String getSecondAttribute() {
		return secondAttribute;
	}

	public String getOptionalAttribute() {
		return optionalAttribute;
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseTorqueViewPropertySheet(this);
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public void write(int level, PrintWriter writer) {
		writer.print(indent(level) + "<view"); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "name", getName()); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaName", javaName); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "javaNamingMethod", mappingJavaNamingMethod); //$NON-NLS-1$
		DatabaseSchema.writeAttribute(writer, "description", getDescription()); //$NON-NLS-1$
		writer.println("/>"); //$NON-NLS-1$
	}

	public void read(Element e) {
		javaName = DatabaseSchema.attribute(e, "javaName"); //$NON-NLS-1$
		mappingJavaNamingMethod = DatabaseSchema.attribute(e, "javaNamingMethod"); //$NON-NLS-1$
		setDescription(DatabaseSchema.attribute(e, "description")); //$NON-NLS-1$
	}
}
