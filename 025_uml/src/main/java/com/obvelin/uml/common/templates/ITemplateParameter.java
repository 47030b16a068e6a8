/*
 * Template-model parameter: an ITemplateObject that also carries a settable ITemplateType.
 */
package com.obvelin.uml.common.templates;

public interface ITemplateParameter extends ITemplateObject {
	ITemplateType getType();

	void setType(ITemplateType value);
}
