/*
 * Template enumeration literal that adds no members; it passes its context to
 * AbstractTemplateClassifier and takes all behaviour from it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateEnumerationLiteral;

public class TemplateEnumerationLiteral extends AbstractTemplateClassifier
		implements ITemplateEnumerationLiteral {

	public TemplateEnumerationLiteral(ITemplateContext context) {
		super(context);
	}

}
