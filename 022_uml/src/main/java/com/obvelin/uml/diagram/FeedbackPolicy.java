/*
 * Opens a field details dialog for an enumeration literal: onOpenGroup resolves the literal's Java
 * field and builds the dialog from the diagram type registry with the parent classifier model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Snap policy to let the user open feedback for items.
 */
public class FeedbackPolicy extends AbstractMenuContribution implements SnapPolicy {

    @Override
    public boolean canOpenGroup() {
        // Opening is offered only when isValid2 is false for the edit part model.
        return !getEditPartModel().isValid2();
    }

    @Override
    public void onOpenGroup() {
        // Any model other than an enumeration literal fails this cast.
        EnumerationLiteralEditModel schemaModel = (EnumerationLiteralEditModel) getEditPart()
                .getModel();
        IField javaField = (IField) UMLJavaBridge.findJavaMember(schemaModel.getProject(),
                (NamedElement) schemaModel.getSourceObject());
        StereotypeSchema dr = DiagramNameHelper.getDiagramTypeRegistry().createFieldDetailsDialog(
                UMLPlugin.getShell(), (ClassifierEditModel) schemaModel.getParentEditModel(), javaField);
        dr.setSchema(schemaModel);
        dr.openDialog();
    }
}
