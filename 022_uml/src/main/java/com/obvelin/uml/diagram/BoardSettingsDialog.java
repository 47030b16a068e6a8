/*
 * Resizable dialog that hosts a BoardSettingsPanel for one diagram. On OK it turns the panel's
 * values into a single BoardStateCommand, which the caller reads with getResultCommand after the
 * dialog closes. If OK was not pressed, the result stays null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class BoardSettingsDialog extends TitleAreaDialog {
    public DiagramEditModel diagramModel;
    private GraphicalViewer viewer;
    public BoardSettingsPanel settingsPanel;
    private Command resultCommand;

    public BoardSettingsDialog(Shell parentShell, DiagramEditModel diagramModel,
            GraphicalViewer viewer) {
        super(parentShell);
        // Adds SWT.RESIZE to the default shell style so the settings panel can be enlarged.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.diagramModel = diagramModel;
        this.viewer = viewer;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        setTitle(Messages.getMessage(1631));
        setMessage(Messages.getMessage(1632));
        getShell().setText(Messages.getMessage(1633));

        // The superclass builds the standard dialog area, and the panel is placed inside it.
        Composite composite = (Composite) super.createDialogArea(parent);

        createSettingsPanel(composite);
        return composite;
    }

    public void createSettingsPanel(Composite parent) {
        settingsPanel = new BoardSettingsPanel(viewer, diagramModel);
        // FILL_BOTH lets the panel grow when the dialog is resized.
        settingsPanel.createControl(parent, SWT.NONE).setLayoutData(new GridData(GridData.FILL_BOTH));
    }

    @Override
	public void okPressed() {
        // The command is built before super.okPressed closes the dialog, while the panel's
        // controls still exist.
        resultCommand = buildCommand();
        super.okPressed();
    }

    public Command buildCommand() {
        // Every setting is copied from the panel, including those the user left unchanged.
        BoardStateCommand command = new BoardStateCommand(diagramModel, viewer);
        command.setLabel(Messages.getMessage(1630));
        command.setNewOrigin(settingsPanel.getOrigin());
        command.setNewSize(settingsPanel.getSize());
        command.setNewRulerUnit(settingsPanel.getRulerUnit());
        command.setNewGridShown(settingsPanel.isGridVisible());
        command.setNewSnapToGrid(settingsPanel.isSnapToGrid());
        command.setNewRulerSnap(settingsPanel.isGuidesVisible());
        command.setNewRulersShown(settingsPanel.isRulersVisible());
        return command;
    }

    public Command getResultCommand() {
        return resultCommand;
    }
}
