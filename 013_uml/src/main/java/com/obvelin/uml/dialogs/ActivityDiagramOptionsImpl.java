/*
 * Activity-diagram options that add nothing to OptionsBase; the class only reports its EMF
 * metaclass, so reflective EMF calls identify instances as activity-diagram options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ActivityDiagramOptionsImpl extends OptionsBase implements
        ActivityDiagramOptions {

    protected ActivityDiagramOptionsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.ACTIVITY_DIAGRAM_OPTIONS;
    }
}
