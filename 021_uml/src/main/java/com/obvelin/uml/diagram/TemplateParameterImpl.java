/*
 * A template parameter carrying an optional template type; registerImport forwards to that type
 * only when one is set, so a parameter without a type registers no imports. The public field and
 * setType both change the same type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateParameter;
import com.obvelin.uml.common.templates.ITemplateType;

public class TemplateParameterImpl extends CodeTemplate implements ITemplateParameter {

	public ITemplateType templateType;
	
	public TemplateParameterImpl(ITemplateContext context) {
		super(context);
	}

	public ITemplateType getType() {
		return templateType;
	}
	
	public void registerImport(IImportManager importManager) {
		if (templateType != null)
			templateType.registerImport(importManager);
	}
	
	public void setType(ITemplateType templateType) {
		this.templateType = templateType;
	}
}
