/*
 * Shows a resizable titled dialog that holds a board settings panel for one diagram edit model and
 * its graphical viewer. When OK is pressed, the panel's origin, size, unit and four check box
 * states are copied into a new board settings command, which the caller then fetches with
 * getResultCommand. createDialogArea has to run before okPressed, because buildCommand reads from
 * the panel that createOptionsPanel creates.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for editing the board settings of a diagram.
 */
public class DiagramOptionsDialog2 extends StatusTitleDialog {

    public DiagramEditModel editModel;
    private GraphicalViewer viewer;
    public BoardSettingsPanel optionsPanel;
    /**
     * Stays null unless OK was pressed, so a cancelled dialog hands the caller no command.
     */
    private Command resultCommand;

    /**
     * Construct an instance of DiagramOptionsDialog2.
     * 
     * @param parentShell
     */
    public DiagramOptionsDialog2(Shell parentShell, DiagramEditModel editModel, GraphicalViewer viewer) {
        super(parentShell);
        // SWT.RESIZE is added to the inherited shell style, which lets the user resize the dialog.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.editModel = editModel;
        this.viewer = viewer;
    }

    public Control createDialogArea(Composite parent) {
        setTitle(Messages.getString(1631));
        setMessage(Messages.getString(1632));
        getShell().setText(Messages.getString(1633));
        // The inherited dialog area is cast to a Composite so the settings panel can be placed
        // inside it.
        Composite composite = (Composite) super.createDialogArea(parent);
        createOptionsPanel(composite);

        return composite;
    }

    public void createOptionsPanel(Composite parent) {
        optionsPanel = new BoardSettingsPanel(viewer, editModel);
        Composite composite = optionsPanel.createControl(parent, SWT.NONE);
        // FILL_BOTH lets the panel grow and shrink along with the resizable shell.
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    }

    public void okPressed() {
        // The command is captured before the inherited handler closes the dialog.
        resultCommand = buildCommand();
        super.okPressed();
    }

    public Command buildCommand() {
        // Only builds the command from the panel's current values; nothing is applied to the edit
        // model here.
        BoardSettingsCommand command = new BoardSettingsCommand(editModel, viewer);
        command.setLabel(Messages.getString(1630));
        command.setOrigin(optionsPanel.getOrigin());
        command.setSize(optionsPanel.getSize());
        command.setUnit(optionsPanel.getUnit());
        // The four check boxes map onto the command's setters in this order: grid to setOption,
        // guides to setFlag3, rulers to setFlag2 and snap to setFlag.
        command.setOption(optionsPanel.isGridSelected());
        command.setFlag3(optionsPanel.isGuidesSelected());
        command.setFlag2(optionsPanel.isRulersSelected());
        command.setFlag(optionsPanel.isSnapSelected());
        return command;
    }

    public Command getResultCommand() {
        return resultCommand;
    }
}
