/*
 * Renders code for a UML element through a Velocity template. The context picks the template file
 * for the element and fills the variables, and the element itself is added as uml. The merged
 * output is cached in code on the first getCode call. getCode with a string splits that cached
 * text into lines and prefixes each line with the string. runtimeData is a free-form key store.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.utils.StringUtil;

import java.io.StringWriter;
import java.util.HashMap;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.eclipse.uml2.uml.NamedElement;

public class TemplateObject implements ITemplateObject {
	
	public TemplateObject(ITemplateContext context) {
		this.context = context;
	}

	public NamedElement umlElement;

	public void setUML(NamedElement element) {
		this.umlElement = element;
	}

	public HashMap runtimeData = new HashMap();

	public ITemplateContext context;

	public void registerImport(IImportManager importSet) {
	}

	public String generateCode() {
		String templateName = findTemplate();
		// No template for the element yields an empty string, which getCode then caches like any
		// other result.
		if (templateName == null) {
			return "";
		}
		HashMap vars = new HashMap();
		initVariables(vars);

		VelocityEngine engine = (VelocityEngine) getContext()
				.getTemplateEngine();

		VelocityContext context = new VelocityContext();
		// Keys are cast to String, so the context must only put string keys into the map.
		for (Object key : vars.keySet()) {
			context.put((String) key, (Object) vars.get(key));
		}
		try {
			Template template = engine.getTemplate(templateName);

			StringWriter writer = new StringWriter();
			template.merge(context, writer);
			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String code;

	public String getCode() {
		// The cache is filled once; changing the UML element afterwards does not regenerate the
		// code unless code is set back to null.
		if (code == null) {
			code = generateCode();
		}
		return code;
	}

	public final void initVariables(HashMap vars) {
		getContext().initializeVariables(vars);
		vars.put("uml", getUML());
	}

	public String findTemplate() {
		return getContext().findTemplateFile(getUML());
	}

	public String getCode(String space) {
		String[] linesCodes = StringUtil.convertIntoLines(getCode());
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < linesCodes.length; i++) {
			buffer.append(space);
			buffer.append(linesCodes[i]);
			buffer.append(StringUtil.END_LINE);
		}
		return buffer.toString();
	}

	public String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getRuntimeData(String key) {
		return runtimeData.get(key);
	}

	public void putRuntimeData(String key, Object object) {
		runtimeData.put(key, object);
	}

	public void removeRuntimeData(String key) {
		runtimeData.remove(key);
	}

	public NamedElement getUML() {
		return umlElement;
	}

	public void setUMLElement(NamedElement umlElement) {
		this.umlElement = umlElement;
	}

	public ITemplateContext getContext() {
		return context;
	}

}
