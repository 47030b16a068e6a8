/*
 * Document element that adds only a package name on top of TemplateDocElement; the name is held as
 * given by setPackageName and is null until set.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplatePackage;

public class TemplatePackage extends TemplateDocElement implements
        ITemplatePackage {

    protected String packageName;

    public TemplatePackage(ITemplateContext context) {
        super(context);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }
}
