/*
 * Holds an annotation string and a doc string on top of a CodeTemplate built from a template
 * context. Both start as empty strings rather than null, and the setters store whatever they are
 * given, including null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateDocObject;

public abstract class AbstractTemplateDocObject extends CodeTemplate implements
		ITemplateDocObject {
	private String annotation = "";
	private String doc = "";

	public AbstractTemplateDocObject(ITemplateContext context) {
		super(context);
	}

	public String getDoc() {
		return doc;
	}

	public void setDoc(String doc) {
		this.doc = doc;
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}
}
