/*
 * Dialog that edits a fork/join model's label and its horizontal or vertical orientation.
 * createDialogArea sets the title and message, then builds a two-column grid with a name text
 * field and a pair of radio buttons. Both controls are filled from the model and can only be
 * changed when the model is editable. okPressed writes the label back and notifies the model. If
 * the chosen orientation differs from the model's, it also runs a bounds change that swaps width
 * and height.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DiagramPropertiesDialog extends StatusTitleDialog {
    private StringDialogField nameField;
    private SelectionButtonDialogFieldGroup orientationField;
    private String title;
    private String message;
    private ForkJoinEditModel forkJoinModel;

    public DiagramPropertiesDialog(Shell parentShell, String title, String message, ForkJoinEditModel forkJoinModel) {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.forkJoinModel = forkJoinModel;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        setTitle(title);
        setMessage(message);

        Composite contents = (Composite) super.createDialogArea(parent);

        createSettingsGroup(contents);
        getShell().setText(Messages.getString(876));
        return contents;
    }

    private void createSettingsGroup(Composite contents) {

        Composite nameComposite = new Composite(contents, SWT.NONE);
        nameComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout nameLayout = new GridLayout();
        nameLayout.numColumns = 2;
        nameLayout.marginHeight = 5;
        nameLayout.marginWidth = 5;

        nameComposite.setLayout(nameLayout);

        // The editable flag is read once and applied to both the text field and the radio group.
        boolean is = forkJoinModel.isEditable();
        PixelConverter converter = new PixelConverter(nameComposite);
        int widthHint = converter.convertWidthInCharsToPixels(50);

        nameField = new StringDialogField();
        nameField.setLabelText(Messages.getString(702));
        String name = forkJoinModel.getLabel();

        // A null label is shown as an empty field, so setText always gets a string.
        if (name == null) {
            name = ""; //$NON-NLS-1$
        }
        nameField.setText(name);

        nameField.setFocus();
        nameField.doFillIntoGrid(nameComposite, 2);

        nameField.getTextControl(nameComposite).setEditable(is);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(nameComposite));
        LayoutUtil.setWidthHint(nameField.getTextControl(nameComposite), widthHint);

        // Orientation.

        String[] str = new String[]{Messages.getString(952),
                Messages.getString(953)};
        String[] info = new String[]{"horizontal", "vertical"};
        orientationField = new SelectionButtonDialogFieldGroup(SWT.RADIO, str, 2);
        orientationField.setLabelText(Messages.getString(720));

        // Button 0 stands for horizontal and button 1 for vertical; exactly one is selected to
        // match the model.
        if (forkJoinModel.isVertical()) {
            orientationField.setSelection(0, false);
            orientationField.setSelection(1, true);
        } else {
            orientationField.setSelection(0, true);
            orientationField.setSelection(1, false);
        }
        orientationField.doFillIntoGrid(nameComposite, 2);
        orientationField.getSelectionButtonsGroup(nameComposite).setEnabled(is);
    }

    public void okPressed() {
        forkJoinModel.setLabel(nameField.getText());
        forkJoinModel.notifyChanged();

        // Only a change of orientation runs the command, so pressing OK with the orientation
        // unchanged leaves the bounds alone. The transpose swaps width and height at the same
        // location, so 10x80 becomes 80x10.
        if (orientationField.isSelected(1) != forkJoinModel.isVertical()) {
            ChangeBoundsCommand command = new ChangeBoundsCommand(forkJoinModel, forkJoinModel.getLocation(),
                    forkJoinModel.getSize().transpose());
            CommandExecutor.execute(forkJoinModel, command);
        }
        // The base close runs only after the label and bounds have been applied.
        super.okPressed();
    }

}
