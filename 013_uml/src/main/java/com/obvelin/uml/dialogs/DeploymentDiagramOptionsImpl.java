/*
 * Deployment-diagram options that add nothing to OptionsBase; the class only reports its EMF
 * metaclass, so reflective EMF calls identify instances as deployment-diagram options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class DeploymentDiagramOptionsImpl extends OptionsBase
        implements
            DeploymentDiagramOptions {

    protected DeploymentDiagramOptionsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.DEPLOYMENT_DIAGRAM_OPTIONS;
    }
}
