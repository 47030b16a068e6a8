/*
 * Template model of an operation, holding parameters, thrown exception types, a return type with
 * an optional default value, a body, and constructor and overridden markers. All of these are
 * plain state set by whoever builds the model. registerImport passes the import manager first to
 * the return type, then to each parameter in order, then to each exception type, so every type the
 * operation refers to gets registered.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractTemplateMember;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateOperation;
import com.obvelin.uml.common.templates.ITemplateParameter;
import com.obvelin.uml.common.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TemplateOperation extends AbstractTemplateMember implements
        ITemplateOperation {

    /**
     * Expected to hold ITemplateParameter objects; registerImport and parametersToArray cast to
     * that type and fail on anything else.
     */
    protected Collection parameters = new ArrayList();

    /**
     * Expected to hold ITemplateType objects, which registerImport and exceptionsToArray cast the
     * same way.
     */
    protected Collection exceptions = new ArrayList();

    protected ITemplateType returnType;

    /**
     * Set together with the return type or on its own; the one-argument setReturnType leaves it
     * unchanged.
     */
    protected String defaultValue;

    /**
     * Plain markers read back by isConstructor and isOverridden; nothing here derives them.
     */
    protected boolean constructor = false;

    protected boolean overridden = false;

    /**
     * Body text exactly as given to setBody, and null until then.
     */
    protected String body;

    public TemplateOperation(ITemplateContext context) {
        super(context);
    }

    public void registerImport(IImportManager importManager) {
        // Only a null return type is skipped. Parameters and exceptions have no null check, so
        // each entry must be non-null.
        if (returnType != null) {
            returnType.registerImport(importManager);
        }
        ITemplateParameter tp;
        for (Iterator iterator = parametersIterator(); iterator.hasNext();) {
            tp = (ITemplateParameter)iterator.next();
            tp.registerImport(importManager);
        }
        for (Iterator iterator = exceptionsIterator(); iterator.hasNext();) {
            ITemplateType tt = (ITemplateType)iterator.next();
            tt.registerImport(importManager);
        }
    }

    public void setParameters(Collection parameters) {
        // The given collection is stored directly rather than copied, so later changes on either
        // side are shared. A null argument makes every parameter method throw.
        this.parameters = parameters;
    }

    public boolean isConstructor() {
        return constructor;
    }

    public void setConstructor(boolean constructor) {
        this.constructor = constructor;
    }

    public Iterator parametersIterator() {
        return parameters.iterator();
    }

    public boolean addParameters(ITemplateParameter o) {
        return parameters.add(o);
    }

    public Collection getExceptions() {
        return exceptions;
    }

    public Collection getParameters() {
        return parameters;
    }

    public boolean removeParameters(ITemplateParameter o) {
        return parameters.remove(o);
    }

    public boolean isParametersEmpty() {
        return parameters.isEmpty();
    }

    public void clearParameters() {
        parameters.clear();
    }

    public boolean containsParameters(ITemplateParameter o) {
        return parameters.contains(o);
    }

    public boolean containsAllParameters(Collection c) {
        return parameters.containsAll(c);
    }

    public int parametersSize() {
        return parameters.size();
    }

    public ITemplateParameter[] parametersToArray() {
        // The array is sized to the current count, so the typed array passed in is filled and
        // returned.
        return (ITemplateParameter[])parameters
                .toArray(new ITemplateParameter[parameters.size()]);
    }

    public void setExceptions(Collection exceptions) {
        // The same sharing rule as setParameters applies to the exceptions collection.
        this.exceptions = exceptions;
    }

    public Iterator exceptionsIterator() {
        return exceptions.iterator();
    }

    public boolean addExceptions(ITemplateType o) {
        return exceptions.add(o);
    }

    public boolean removeExceptions(ITemplateType o) {
        return exceptions.remove(o);
    }

    public boolean isExceptionsEmpty() {
        return exceptions.isEmpty();
    }

    public void clearExceptions() {
        exceptions.clear();
    }

    public boolean containsExceptions(ITemplateType o) {
        return exceptions.contains(o);
    }

    public boolean containsAllExceptions(Collection c) {
        return exceptions.containsAll(c);
    }

    public int exceptionsSize() {
        return exceptions.size();
    }

    public ITemplateType[] exceptionsToArray() {
        return (ITemplateType[])exceptions.toArray(new ITemplateType[exceptions
                .size()]);
    }

    public ITemplateType getReturnType() {
        return returnType;
    }

    public void setReturnType(ITemplateType returnType) {
        this.returnType = returnType;
    }

    public void setReturnType(ITemplateType returnType, String defaultValue) {
        this.returnType = returnType;
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isOverridden() {
        return overridden;
    }

    public void setOverridden(boolean overridden) {
        this.overridden = overridden;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
