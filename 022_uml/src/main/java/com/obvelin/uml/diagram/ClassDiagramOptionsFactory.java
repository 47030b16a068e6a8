/*
 * Produces class diagram options for a schema element: an options object from
 * DiagramOptionsFactory, with the element selected in it and the visibility level set to 2.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramOptionsSelector;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.ecore.ENamedElement;

public class ClassDiagramOptionsFactory extends SchemaDiagramGenerator {
    public ClassDiagramOptionsFactory(SchemaEditModel model) {
        super(model);
    }

    /**
     * @see SchemaDiagramGenerator#createOptions(ENamedElement)
     */
    @Override
    public ClassDiagramOptions createOptions(ENamedElement element) {
        ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
        // The element is selected first; the fixed visibility level is set next.
        DiagramOptionsSelector.selectElement(options, element);
        // The level is the same for every element, whatever element was passed in.
        options.setVisibilityLevel(2);
        return options;
    }

}
