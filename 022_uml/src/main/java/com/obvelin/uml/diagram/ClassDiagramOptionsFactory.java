package com.obvelin.uml.diagram;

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
        // applyElement runs first, so the fixed visibility level set next always replaces any
        // level it derives from the element.
        OptionsUtil.applyElement(options, element);
        options.setVisibilityLevel(2);
        return options;
    }

}
