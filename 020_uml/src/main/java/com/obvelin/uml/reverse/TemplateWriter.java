/*
 * Holds the state shared by the template writers: the output buffer they append to, the stereotype
 * helper, the caller's options map and the TemplateHelper that created them.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import java.util.Map;

class TemplateWriter
{
    protected StringBuffer buffer;
    protected IStereotypeHelper helper;
	protected Map options;
    final TemplateHelper templateHelper;

	public TemplateWriter(TemplateHelper templateHelper, IStereotypeHelper oHelper, Map options)
	{
	    this.templateHelper = templateHelper;
        this.buffer = new StringBuffer();
		this.helper = oHelper;
		this.options = options;
	}
}
