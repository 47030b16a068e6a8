package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateQualifier;
import com.obvelin.uml.common.templates.ITemplateType;

/**
 * Plain key/value pair. The fields are public, so the setters are not the only way to change them,
 * and neither accepts or rejects null.
 */
public class TemplateQualifierEntry implements ITemplateQualifier {

	public ITemplateType key;
	public ITemplateType value;

	/**
	 * Gets the key
	 */
	public ITemplateType getKey() {
		return this.key;
	}

	/**
	 * Sets the key
	 * 
	 * @param key
	 *            the new key
	 */
	public void setKey(ITemplateType key) {
		this.key = key;
	}

	/**
	 * Gets the value
	 */
	public ITemplateType getValue() {
		return this.value;
	}

	/**
	 * Sets the value
	 * 
	 * @param value
	 *            the new value
	 */
	public void setValue(ITemplateType value) {
		this.value = value;
	}
}
