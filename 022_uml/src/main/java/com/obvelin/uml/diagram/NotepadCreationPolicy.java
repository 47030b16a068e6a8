/*
 * Creation policy whose map builds a new notepad edit model, with its font taken from the note
 * font preferences.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

public class NotepadCreationPolicy extends AbstractCreationPolicy {
    // inherit doc
    @Override
	public GraphicalEditModel map(GraphicalEditModel container) {
        NotepadEditModel noteEditModel = EditmodelFactory.defaultFactory
                .createNotepadEditModel();
        noteEditModel.setFontInfo(new FontInfo(
                UMLPreferences.getNoteFontName(),
                UMLPreferences.getNoteFontSize(),
                UMLPreferences.getNoteFontStyle()));
        return noteEditModel;
    }

}
