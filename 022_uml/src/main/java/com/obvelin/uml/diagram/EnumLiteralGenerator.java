package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateEnumerationLiteral;

/**
 * Template object of an enumeration literal; a member with no more than AbstractTemplateMember
 * holds.
 */
public class EnumLiteralGenerator extends AbstractTemplateMember implements
		ITemplateEnumerationLiteral {

	public EnumLiteralGenerator(ITemplateContext context) {
		super(context);
	}

}
