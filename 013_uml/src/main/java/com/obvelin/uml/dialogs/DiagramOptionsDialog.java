package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the current diagram options and allows the user to change them.
 */
public class DiagramOptionsDialog extends StatusTitleDialog
{
	/**
	 * Constructs a new diagram options dialog.
	 * 
	 * @param shell
	 *            the parent shell
	 * @param diagramModel
	 *            the diagram model
	 * @param viewer
	 *            the graphical viewer of the diagram
	 */
	public DiagramOptionsDialog(Shell shell, DiagramEditModel diagramModel, GraphicalViewer viewer)
	{
		super(shell);
		int shellStyle = getShellStyle();
		// The options dialog can be resized.
		setShellStyle(shellStyle | SWT.RESIZE);
		this.diagramModel = diagramModel;
		this.viewer = viewer;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		// Default title and message
		setTitle(Messages.get(1631));
		setMessage(Messages.get(1632));
		getShell().setText(Messages.get(1633));

		// Create controls
		Composite composite = (Composite) super.createDialogArea(parent);
		createOptionsPanel(composite);
		return composite;
	}

	/**
	 * Creates the options panel
	 * 
	 * @param parent
	 *            the parent panel
	 */
	protected void createOptionsPanel(Composite parent)
	{
		optionsPanel = new BoardPropertiesPanel(viewer, diagramModel);
		Control optionsPanelControl = optionsPanel.createControl(parent, SWT.NONE);
		optionsPanelControl.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	
	@Override
	protected void okPressed()
	{
		// Built before super.okPressed closes the dialog, while the panel's controls can still be
		// read.
		command = createCommand();
		super.okPressed();
	}

	/**
	 * The command only captures the panel values. It is not executed here.
	 */
	protected Command createCommand()
	{
		DiagramOptionsCommand result = new DiagramOptionsCommand(
				diagramModel, viewer);
		result.setLabel(Messages.get(1630));
		result.setOrigin(optionsPanel.getOrigin());
		result.setSize(optionsPanel.getSize());
		result.setUnit(optionsPanel.getUnit());
		result.setGridEnabled(optionsPanel.isGridEnabled());
		result.setSnapEnabled(optionsPanel.isSnapEnabled());
		result.setRulersVisible(optionsPanel.isRulersVisible());
		result.setGuidesVisible(optionsPanel.isGuidesVisible());
		return result;
	}
	
	/**
	 * Null unless OK was pressed. Executing the command is left to the caller.
	 */
	public Command getCommand()
	{
		return command;
	}

	protected DiagramEditModel diagramModel;
	protected BoardPropertiesPanel optionsPanel;;
	private GraphicalViewer viewer;
	private Command command;
}
