/*
 * Adds two boolean preferences that control the class diagram popup bar and link handles, and
 * registers true as their default.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractEditorPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

public class ClassDiagramModelAssistantPreferencePage extends AbstractEditorPreferencePage {

    public ClassDiagramModelAssistantPreferencePage() {
        super();
    }

    @Override
    public void createGroupContents(Composite composite) {

        // The keys here must match setDefaults exactly, or the editors would edit values with no
        // default.
        addEditor(new BooleanFieldEditor("show.class.diagram.popupbar",
                FIRST_LABEL, composite));

        addEditor(new BooleanFieldEditor("show.class.diagram.linkhandle",
                SECOND_LABEL, composite));
    }

    /**
     * Until this runs on the store, a key with no stored value reads as false, which is
     * IPreferenceStore's boolean default. After it runs, both keys read true.
     */
    public static void setDefaults(IPreferenceStore store) {

        store.setDefault("show.class.diagram.popupbar", true);

        store.setDefault("show.class.diagram.linkhandle", true);
    }

}
