/*
 * Pairs a DependencyBuilder and its tagged values with the schema edit model inherited from
 * SchemaDataHolder. Project and root element lookups delegate to that edit model.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class SchemaElementContext extends SchemaDataHolder {

	public DependencyBuilder schemaElement;

	private Properties taggedValues;

	public SchemaElementContext(DependencyBuilder schemaElement,
			SchemaEditModel schemaEditModel, Properties taggedValues) {
		super(schemaEditModel);
		this.schemaElement = schemaElement;
		this.taggedValues = taggedValues;
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return editModel.getProject();
	}

	public Element getElement() {
		// The cast throws ClassCastException if the edit model's root is not a UML Element.
		return (Element) editModel.getRootElement();
	}

	/**
	 * @return Returns the taggedValues.
	 */
	public Properties getTaggedValues() {
		return taggedValues;
	}

	public DependencyBuilder getSchemaElement() {
		return schemaElement;
	}

	public String getName() {
		// Always returns null, and setName below ignores its argument, so this context carries no
		// name.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setName(String name) {
	}

}
