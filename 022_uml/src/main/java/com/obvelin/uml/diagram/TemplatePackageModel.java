/*
 * Template document object for a package, holding a package name reachable both as a public field
 * and through the ITemplatePackage getter and setter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplatePackage;

public class TemplatePackageModel extends AbstractTemplateDocObject implements ITemplatePackage {

	public String packageName;

	public TemplatePackageModel(ITemplateContext context) {
		super(context);
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
