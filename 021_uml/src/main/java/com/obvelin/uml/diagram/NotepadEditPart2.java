/*
 * Edit part for a note whose figure is created and updated by the figure provider from
 * UMLPreferences. Its text is changed in place through direct editing. Opening the part calls the
 * note model's open method. Direct edit shows a text editor placed over the labeled figure, and
 * the direct edit policy is built with NotepadEditCommand.INSTANCE.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class NotepadEditPart2 extends SchemaEditPart2 {

    public IFigure createFigure() {
        NotepadEditModel notepadEditModel = (NotepadEditModel) getModel();
        IFigure labeledFigure = UMLPreferences.getFigureProvider().createNotepadFigure(notepadEditModel);
        return labeledFigure;
    }

    public void onOpen() {
        NotepadEditModel notepadEditModel = (NotepadEditModel) getModel();
        notepadEditModel.open();
    }

    public void createEditPolicies() {
        super.createEditPolicies();
        // Installing null under these roles removes any container and layout policies the
        // superclass installed.
        installEditPolicy("ContainerEditPolicy", null);
        installEditPolicy("LayoutEditPolicy", null);
        EditPolicy ep = new DirectEditPolicyImpl(NotepadEditCommand.INSTANCE);
        installEditPolicy("DirectEditPolicy", ep);
    }

    public void onDirectEdit() {
        // This cast, and the FigureView cast in refreshVisuals, both need createNotepadFigure to
        // return a figure of each type.
        LabeledFigure labeledFigure = (LabeledFigure) getFigure();
        // The editor class is taken from the runtime class of DirectEditDefaults.cellEditor.
        TextDirectEditManager manager = new TextDirectEditManager(this,
                ((Object) DirectEditDefaults.cellEditor).getClass(),
                new FigureCellEditorLocator(labeledFigure), labeledFigure);
        manager.show();
    }

    public void refreshVisuals() {
        super.refreshVisuals();
        FigureView containerFigure = (FigureView) getFigure();
        NotepadEditModel notepadEditModel = (NotepadEditModel) getModel();
        UMLPreferences.getFigureProvider().updateNotepadFigure(containerFigure, notepadEditModel);
    }
}
