/*
 * Decides which model types and packages come from source. It also maps template units to paths
 * and creates template contexts.
 */
package com.obvelin.uml.common.exchange;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateUnit;

import org.eclipse.core.runtime.IPath;
import org.eclipse.uml2.uml.Classifier;

public interface IScopeResolver {

	public IPath resolvePath(ITemplateUnit unit);

	public boolean isSourceType(Classifier type);
	public boolean isSourcePackage(String qualifiedName);
	public ITemplateContext createTemplateContext();
}
