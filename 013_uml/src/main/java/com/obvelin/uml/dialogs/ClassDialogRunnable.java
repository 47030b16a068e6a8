package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * Carries a closed ClassCreationDialog so that its result can be applied later on the UI thread.
 */
class ClassDialogRunnable implements Runnable {
    final ClassEditor owner;

    /** ClassDialogRunnable's schemaEditModel */
    private final SchemaEditModel model;

    /** ClassDialogRunnable's dialog */
    private final ClassCreationDialog dialog;

    /**
     * Creates an instance of <code>ClassDialogRunnable</code>.
     * 
     * @param owner
     *            the editor that applies the dialog result
     * @param schemaEditModel
     *            the edited model
     * @param dlg
     *            the closed class creation dialog
     */
    ClassDialogRunnable(final ClassEditor owner,
            final SchemaEditModel schemaEditModel,
            final ClassCreationDialog dlg) {
        super();
        this.owner = owner;
        this.model = schemaEditModel;
        this.dialog = dlg;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Reads the result from the dialog at run time, so the dialog object must still hold its
        // values after it has closed.
        owner.applyDialogResult(model, dialog);
    }
}
