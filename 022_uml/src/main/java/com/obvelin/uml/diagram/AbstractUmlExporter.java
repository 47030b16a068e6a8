/*
 * Runs a project model export over a set of compilation units. Before the export it sets two
 * dependency preference flags from the exporter's class and method options and clears the
 * project's cache. Afterward it writes back the two values read beforehand and rebuilds the cache,
 * whether or not the export failed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.exchange.IOptionSetting;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * A convenient implemention of {@link IExporter}
 */
public abstract class AbstractUmlExporter extends ExchangeToolBase implements
		IExporter {

	public AbstractUmlExporter( String id,
			String name, String description) {
		super(id, name, description);
	}

	public AbstractUmlExporter(String id, String name, String[] fileExtensions) {
		super(id, name, fileExtensions);
	}

	public void export(ICompilationUnit[] units, String traceName,
			IProgressMonitor monitor) {
		// An empty array returns before any preference or cache is touched; units[0] below needs
		// at least one element.
		if (units.length == 0)
			return;
		IOptionSetting operations = getSetting();
		// The first unit's project is the one whose cache is cleared and later rebuilt.
		IProject project = units[0].getJavaProject().getProject();
		boolean oldOption6=UMLPreferences.isDependencyOption6();
		boolean oldOption7=UMLPreferences.isDependencyOption7();
		
		UMLPreferences.setDependencyFlagB(operations.isEnabled(SelectionOption.CLASS));
		UMLPreferences.setDependencyFlagA(operations.isEnabled(SelectionOption.METHOD));		
		ProjectModelFacade.clearCache(project);
		try {
			ProjectModelFacade.exportUnits(units, traceName, this, monitor);
		} catch (Exception e) {

			// Failures are printed and shown in an error dialog instead of rethrown, so callers
			// always see a normal return.
			e.printStackTrace();
			MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(421),
					e.getMessage());
		} finally {			
			UMLPreferences.setDependencyFlagB(oldOption7);
			UMLPreferences.setDependencyFlagA(oldOption6);
			ProjectModelFacade.rebuildCache(project);
		}

	}

}
