/*
 * Exports compilation units through the project model facade after switching two global UML
 * preferences to match this exporter's option setting. The old preference values are saved first
 * and restored in the finally block. The project model is bracketed by beginUpdate and endUpdate.
 * Both steps are undone whether the export succeeds or throws.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.MessageDialog;

public abstract class AbstractExporter extends AbstractExchangeTool implements IExporter {
    public AbstractExporter(String id, String name, String extension) {
        super(id, name, extension);
    }

    public AbstractExporter(String id, String name, String[] extensions) {
        super(id, name, extensions);
    }

    public void export(ICompilationUnit[] units, String toResource, IProgressMonitor monitor) {
        // An empty array exports nothing and leaves the preferences and the model untouched.
        if (units.length == 0) {
            return;
        }

        // A setting must be present, because the isEnabled calls below dereference it before any
        // preference changes.
        IOptionSetting setting = getSetting();

        // The project comes from the first unit only, so all units are exported within that one
        // project's update.
        IProject project = units[0].getJavaProject().getProject();

        boolean preInverseOption = UMLPreferences.isInverseOption();
        boolean preParameterOption = UMLPreferences.isParameterOption();

        UMLPreferences.setParameterOption(setting.isEnabled(ScopeOption.PARAMETER_OPTION));
        UMLPreferences.setInverseOption(setting.isEnabled(ScopeOption.INVERSE_OPTION));

        // Called before the try, so the endUpdate in finally is always paired with it.
        ProjectModelFacade.beginUpdate(project);
        try {
            ProjectModelFacade.exportUnits(units, toResource, this, monitor);
        }
        catch (Exception e) {
            // Failures are shown in an error dialog and not rethrown, so the caller returns
            // normally either way.
            e.printStackTrace();
            MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
                    .getString(421), e.getMessage());
        }
        finally {
            // restore the preferences changed for this export
            UMLPreferences.setParameterOption(preParameterOption);
            UMLPreferences.setInverseOption(preInverseOption);
            ProjectModelFacade.endUpdate(project);
        }
    }
}
