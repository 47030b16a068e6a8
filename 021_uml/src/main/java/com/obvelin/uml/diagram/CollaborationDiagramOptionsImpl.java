/*
 * EMF options implementation for collaboration diagrams; its only method ties instances to the
 * collaboration diagram options class literal in OptionsPackage.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class CollaborationDiagramOptionsImpl extends AbstractOptionsImpl implements
        CollaborationDiagramOptions
{

    public EClass eStaticClass()
    {
        return OptionsPackage.Literals.COLLABORATION_DIAGRAM_OPTIONS;
    } // eStaticClass()

} // class
