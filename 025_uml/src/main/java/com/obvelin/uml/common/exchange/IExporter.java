/*
 * Exchange tool that exports data and builds its own SWT option controls. It can export Java
 * compilation units to a target string, or write an EMF resource to a path.
 */
package com.obvelin.uml.common.exchange;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.swt.widgets.Composite;

public interface IExporter extends IExchangeTool {

	public void export(ICompilationUnit[] sources, String target,
			IProgressMonitor monitor);

	public void execute(Resource resource, IPath path,
			IProgressMonitor progressMonitor);

	public void createControl(Composite parent);
}
