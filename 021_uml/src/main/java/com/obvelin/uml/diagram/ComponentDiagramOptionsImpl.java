/*
 * EMF options object for component diagrams; it reports the component diagram options class of the
 * options package as its static class and inherits all other behaviour.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

public class ComponentDiagramOptionsImpl
extends AbstractOptionsImpl
implements ComponentDiagramOptions {
    public EClass eStaticClass() {
        return OptionsPackage.Literals.COMPONENT_DIAGRAM_OPTIONS;
    }
}
