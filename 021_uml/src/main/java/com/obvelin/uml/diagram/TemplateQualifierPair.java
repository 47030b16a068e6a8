/*
 * Key and value holder of two template types; the fields are public, so the accessors add no
 * checks.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateQualifier;
import com.obvelin.uml.common.templates.ITemplateType;

public class TemplateQualifierPair implements ITemplateQualifier {
	public ITemplateType key;

	public ITemplateType value;

	public ITemplateType getKey() {
		return key;
	}

	/**
	 * The parameter named value sets the key.
	 */
	public void setKey(ITemplateType value) {
		this.key = value;
	}

	public ITemplateType getValue() {
		return value;
	}

	public void setValue(ITemplateType value) {
		this.value = value;
	}
}
