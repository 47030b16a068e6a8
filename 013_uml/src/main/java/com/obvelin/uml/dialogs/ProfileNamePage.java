/*
 * Extends the diagram properties dialog for a profile diagram with a leading tab that edits the
 * profile's name. The name is loaded with the other descriptions, and on confirm a
 * NameChangeCommand is chained after the command the superclass builds, so the rename is done and
 * undone together with the other property changes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ProfileNamePage extends DiagramPropertiesDialog
{
    private StringDialogField nameField;

    public ProfileNamePage(final Shell shell, final ProfileDiagramEditModel model, final GraphicalViewer viewer)
    {
        super(shell, model, viewer);
    }


    @Override
    protected void createTabs(final TabFolder folder)
    {
        // Created before the superclass's tabs so the name tab comes first in the folder.
        createDescriptionTab(folder);
        super.createTabs(folder);
    }

    private void createDescriptionTab(final TabFolder folder)
    {
        final Composite composite = new Composite(folder, SWT.NONE);
        final GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);
        final GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(data);
        final TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(Messages.getString(1207));
        item.setControl(composite);
        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getString(1208));
        // The field fills both grid columns: label, then text.
        nameField.doFillIntoGrid(composite, 2);
        nameField.getTextControl(composite).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    @Override
    protected void loadDescription()
    {
        // Needs createDescriptionTab to have run, since nameField is only created there.
        nameField.setText(model.getName());
        super.loadDescription();
    }


    @Override
    protected Command buildCommand()
    {
        final Command chained = super.buildCommand();
        final String newName = nameField.getText();
        // The rename runs after the superclass's changes using the text as typed, with no check
        // that it differs from the current name.
        final Command nameCmd = chained.chain(new NameChangeCommand(this, newName));
        // The chained command keeps the superclass command's label, so undo and redo show the same
        // text.
        nameCmd.setLabel(chained.getLabel());
        return nameCmd;
    }


}
