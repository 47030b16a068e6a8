package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateObject;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Makes the helper a template tool hands out for an element the generator has not put a helper
 * for: a CodeTemplate on the element, rendered with the template the context finds for it.
 */
public class TemplateObjectFactory {

	public ITemplateContext context;

	public TemplateObjectFactory(ITemplateContext context) {
		this.context = context;
	}

	public ITemplateObject create(NamedElement element) {
		CodeTemplate template = new CodeTemplate(context);
		template.setUML(element);
		return template;
	}

	/**
	 * The facet only says under which map the tool keeps the helper; the helper is the same.
	 */
	public ITemplateObject create(NamedElement element, Object facet) {
		return create(element);
	}
}
