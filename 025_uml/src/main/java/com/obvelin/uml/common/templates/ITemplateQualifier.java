/*
 * Pairs a key type with a value type; ITemplateProperty exposes it through getQualifier().
 */
package com.obvelin.uml.common.templates;

public interface ITemplateQualifier {
	ITemplateType getKey();

	void setKey(ITemplateType key);

	ITemplateType getValue();

	void setValue(ITemplateType value);
}
