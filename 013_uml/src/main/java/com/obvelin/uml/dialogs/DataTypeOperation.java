/*
 * Runs the data type page's applyChanges as a progress operation, using the plugin's default
 * monitor when none is given and rethrowing any CoreException wrapped in the
 * InvocationTargetException that run is allowed to throw.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

class DataTypeOperation implements IRunnableWithProgress {
	final DataTypeWizardPage page;
	DataTypeOperation(DataTypeWizardPage page) {
	    this.page = page;
	}
	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		try {
			if (monitor == null) {
				monitor= UMLPlugin.defaultMonitor;
			}
			page.applyChanges(monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}
}
