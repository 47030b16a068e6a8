/*
 * Collaboration-diagram options that add nothing to OptionsBase; the class only reports its EMF
 * metaclass, so reflective EMF calls identify instances as collaboration-diagram options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class CollaborationDiagramOptionsImpl extends OptionsBase
        implements
            CollaborationDiagramOptions {

    protected CollaborationDiagramOptionsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.COLLABORATION_DIAGRAM_OPTIONS;
    }
}
