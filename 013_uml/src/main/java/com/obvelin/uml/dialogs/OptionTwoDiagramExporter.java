/*
 * Exporter variant with no options dialog. Default options are limited to the exported element and
 * set to kind 2, so createOptions never returns null and export always continues.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.ecore.ENamedElement;

public class OptionTwoDiagramExporter extends ClassDiagramExporter {

    public OptionTwoDiagramExporter(SchemaEditModel model) {
        super(model);
    }

    @Override
    protected ClassDiagramOptions createOptions(ENamedElement element) {
        ClassDiagramOptions options = DiagramOptionsHelper.createClassDiagramOptions();
        DiagramOptionsSelector.selectElement(options, element);
        options.setKind(2);
        return options;
    }

}
