/*
 * Renders a UML element to text through a Velocity template that the template context picks for
 * it. render asks the context for the template path, builds a variable map from the context plus
 * the element under the key "uml", copies the map into a VelocityContext and merges the template.
 * getCode keeps the first result in the code field, and getCode(prefix) writes that cached text
 * out again line by line with a prefix added. The runtimeData map is a separate key/value store
 * for each instance, and render never reads it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.utils.StringUtil;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.eclipse.uml2.uml.NamedElement;

public class CodeTemplate implements ITemplateObject {
	public String name;
	/**
	 * Raw map, read and written only through getRuntimeData, putRuntimeData and removeRuntimeData.
	 */
	public HashMap runtimeData = new HashMap();
	public NamedElement uml;
	public ITemplateContext context;
	/**
	 * Cached output of render. It is null until the first getCode call and is never recomputed
	 * after that, so later changes to uml or context do not show in getCode.
	 */
	public String code;

	public CodeTemplate(ITemplateContext context) {
		this.context = context;
	}

	public void setUML(NamedElement element) {
		this.uml = element;
	}

	public void registerImport(IImportManager manager) {
	}

	public String render() {
		String templateDir = findTemplateFile();
		// With no template for the element the result is "", and getCode caches that "" because it
		// is not null.
		if (templateDir == null) {
			return "";
		}
		HashMap input = new HashMap();
		populateVariables(input);
		VelocityEngine engine = (VelocityEngine) getContext().getTemplateEngine();
		VelocityContext context = new VelocityContext();
		// Keys are cast to String, so a non-String key put by initializeVariables would throw
		// ClassCastException here.
		for (Iterator it = input.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			Object value = input.get(key);
			context.put(key, value);
		}
		try {
			Template template = engine.getTemplate(templateDir);
			StringWriter sw = new StringWriter();
			template.merge(context, sw);
			return sw.toString();
		} catch (Exception e) {
			// Any failure while loading or merging the template prints the trace and yields "",
			// which getCode then caches.
			e.printStackTrace();
			return "";
		}

	}

	public String getCode() {
		if (code == null) {
			code = render();
		}
		return code;
	}

	/**
	 * Because this method is final, subclasses cannot change it. "uml" is put after
	 * initializeVariables, so it replaces any "uml" entry the context supplied.
	 */
	public final void populateVariables(HashMap input) {
		getContext().initializeVariables(input);
		input.put("uml", getUML());
	}

	/**
	 * @return the template file to be rendered
	 */
	public String findTemplateFile() {
		return getContext().findTemplateFile(getUML());
	}

	public String getCode(String prefix) {
		// Example: if convertIntoLines returns ["a","b"] and prefix is "  ", the result is "  a"
		// END_LINE "  b" END_LINE, so the last line also ends with END_LINE.
		String[] lines = StringUtil.convertIntoLines(getCode());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			sb.append(prefix).append(lines[i]).append(StringUtil.END_LINE);
		}
		return sb.toString();
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param key
	 * @return the runtime data object
	 */
	public Object getRuntimeData(String key) {
		return runtimeData.get(key);
	}

	/**
	 * Stores some runtime data item
	 * 
	 * @param key
	 * @param object
	 */
	public void putRuntimeData(String key, Object object) {
		runtimeData.put(key, object);
	}

	public void removeRuntimeData(String key) {
		runtimeData.remove(key);
	}

	/**
	 * @return the UML element
	 */
	public NamedElement getUML() {
		return uml;
	}

	/**
	 * Does the same as setUML.
	 */
	public void setUMLElement(NamedElement element) {
		uml = element;
	}

	public ITemplateContext getContext() {
		return context;
	}
}
