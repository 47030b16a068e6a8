/*
 * Base template object that renders Velocity code for a UML named element. render asks the context
 * for a template file matching the element and fills a VelocityContext with the context's
 * variables plus the element under "uml". It then merges the template into a string, and getCode
 * keeps that result so rendering happens once. The object also carries a name and a key-value map
 * of runtime data for callers.
 */
package com.obvelin.uml.dialogs;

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

public class TemplateObject implements ITemplateObject {

    protected ITemplateContext context;

    protected String name;

    protected HashMap runtimeData = new HashMap();

    protected NamedElement uml;

    protected String code;

    public TemplateObject(ITemplateContext context) {
        this.context = context;
    }

    public void setUML(NamedElement element) {
        this.uml = element;
    }

    public void registerImport(IImportManager importManager) {
        // overridden by subclasses that contribute imports
    }

    protected String render() {
        String name = getTemplateFile();
        if (name == null) {
            // No template for this element yields empty code, which getCode then keeps like any
            // other result.
            return "";
        }
        HashMap data = new HashMap();
        populateContext(data);

        String code;

        // The context's engine is cast to VelocityEngine, so it must be a Velocity engine.
        VelocityEngine engine = (VelocityEngine)getContext().getTemplateEngine();
        VelocityContext ctx = new VelocityContext();
        for (Iterator iterator = data.keySet().iterator(); iterator.hasNext();) {
            String key = (String)iterator.next();
            ctx.put(key, data.get(key));
        }
        try {
            Template t = engine.getTemplate(name);
            StringWriter w = new StringWriter();
            t.merge(ctx, w);
            code = w.toString();
        } catch (Exception e) {
            e.printStackTrace();
            code = "";
        }

        return code;
    }

    public String getCode() {
        if (code == null)
            code = render();
        return code;
    }

    final void populateContext(HashMap map) {
        getContext().initializeVariables(map);
        // This is put after initializeVariables, so it replaces any "uml" entry the context
        // supplied.
        map.put("uml", getUML());
    }

    protected String getTemplateFile() {
        return getContext().findTemplateFile(getUML());
    }

    public String getCode(String indent) {
        // Unlike the member version, END_LINE follows every line, the last one included.
        String[] lines = StringUtil.convertIntoLines(getCode());
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            sb.append(indent);
            sb.append(lines[i]);
            sb.append(StringUtil.END_LINE);
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getRuntimeData(String key) {
        return runtimeData.get(key);
    }

    public void putRuntimeData(String key, Object value) {
        runtimeData.put(key, value);
    }

    public void removeRuntimeData(String key) {
        runtimeData.remove(key);
    }

    public NamedElement getUML() {
        return uml;
    }

    public void setElement(NamedElement uml) {
        this.uml = uml;
    }

    public ITemplateContext getContext() {
        return context;
    }

}
