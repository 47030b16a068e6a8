/*
 * Declares a template tool, extending ITemplateTool, whose operations turn template model objects,
 * raw collections and text into strings, alongside two boolean settings: one read and written per
 * documentation object, one held as a plain property.
 */
package com.obvelin.uml.model.templates.tools;

import com.obvelin.uml.model.templates.ITemplateDocObject;
import com.obvelin.uml.model.templates.ITemplateImportManager;
import com.obvelin.uml.model.templates.ITemplateMember;
import com.obvelin.uml.model.templates.ITemplateTool;
import com.obvelin.uml.model.templates.ITemplateType;

import java.util.Collection;

public interface IJavaTool extends ITemplateTool
{
    public static final String NAME = "JavaTool"; //$NON-NLS-1$

    public String[] imports(ITemplateImportManager imports);

    public boolean useJavaDoc(ITemplateDocObject javaDocObject);

    /**
     * Write side of useJavaDoc, taking the same documentation object as its read counterpart.
     */
    public void setJavaDoc(ITemplateDocObject javaDocObject,
            boolean enableJavaDoc);

    public String modifiers(ITemplateMember member);

    /**
     * Takes a raw Collection, so element types go unchecked at compile time.
     */
    public String types(Collection types, String prefix);

    public String parameters(Collection parameters);

    public String name(ITemplateType type);

    public String format(String text);

    public boolean getUseThis();

    public void setUseThis(boolean value);
    
    public String parameter(String string);
    
}
