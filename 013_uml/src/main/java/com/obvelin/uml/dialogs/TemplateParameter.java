/*
 * Template object for a parameter that carries its type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateParameter;
import com.obvelin.uml.common.templates.ITemplateType;

public class TemplateParameter extends TemplateObject implements
        ITemplateParameter {

    protected ITemplateType type;

    public TemplateParameter(ITemplateContext context) {
        super(context);
    }

    public ITemplateType getType() {
        return type;
    }

    @Override
    public void registerImport(IImportManager importManager) {
        // A parameter without a type registers nothing. Otherwise the type registers its own
        // imports with the manager, since the parameter adds none of its own.
        if (type != null) {
            type.registerImport(importManager);
        }
    }

    public void setType(ITemplateType type) {
        this.type = type;
    }

}
