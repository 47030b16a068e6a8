/*
 * Creates notepad edit models from the default edit model factory and applies the notepad
 * foreground color, background color and font taken from the preferences.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

/**
 * Creates notepad edit models initialised from the preferences.
 */
public class NotepadEditModelCreator extends EditModelCreator3 {
    public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
        NotepadEditModel notepad = EditmodelFactory.defaultFactory.createNotepadEditModel();
        // The preferences are read again on each creation, so a changed preference only affects
        // notepads created after the change.
        notepad.applyPreferences(UMLPreferences.getNotepadForegroundColor(), UMLPreferences.getNotepadBackgroundColor(), UMLPreferences.getNotepadFont());
        return notepad;
    }

}
