/*
 * Exchange tool that reads a Java project into an EMF resource, using a scope resolver, and builds
 * its own SWT option controls.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Composite;

public interface IImporter extends IExchangeTool {
	public void execute(IJavaProject jproject, Resource targetResource,
			IScopeResolver resolver, IProgressMonitor progressMonitor);

	public void createControl(Composite parent);
}
