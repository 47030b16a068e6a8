/*
 * Holds the type and the initializer text of a generated field for the templates. registerImport
 * hands the import manager on to the type, so the field's type is imported once it has been set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateAttribute;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateType;

/**
 * Template object of the field behind a property: its modifiers, type and initializer.
 */
public class FieldGenerator extends AbstractTemplateMember implements ITemplateAttribute {

	/**
	 * Null until setType is called; registerImport then registers nothing for this field.
	 */
	public ITemplateType type;

	/**
	 * Raw initializer text, null unless set; this class only stores it.
	 */
	public String initializer;

	public FieldGenerator(ITemplateContext context) {
		super(context);
	}

	@Override
	public void registerImport(IImportManager manager) {
		// A field with no type yet has nothing to import.
		if (type != null) {
			type.registerImport(manager);
		}
	}

	public ITemplateType getType() {
		return type;
	}

	public void setType(ITemplateType value) {
		type = value;
	}

	public String getInitializer() {
		return initializer;
	}

	public void setInitializer(String value) {
		initializer = value;
	}
}
