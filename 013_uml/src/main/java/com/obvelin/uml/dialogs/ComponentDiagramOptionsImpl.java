/*
 * Component-diagram options that add nothing to OptionsBase; the class only reports its EMF
 * metaclass, so reflective EMF calls identify instances as component-diagram options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ComponentDiagramOptionsImpl extends OptionsBase implements
        ComponentDiagramOptions {

    protected ComponentDiagramOptionsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.COMPONENT_DIAGRAM_OPTIONS;
    }
}
