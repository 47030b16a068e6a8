/*
 * Contract for a prioritised task that runs over a module edit model with a progress monitor and
 * maps elements.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ModelTask {

	void run(IProgressMonitor monitor, ModuleEditModel root);

	Object apply(Object element, Collection elements);

	int getPriority();
}
