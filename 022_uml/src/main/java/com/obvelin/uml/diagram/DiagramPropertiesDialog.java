/*
 * Shows a resizable dialog with two tabs for a diagram's settings: a details tab filled by a
 * BoardSettingsPanel and a description tab with a multi-line text field. createDialogArea builds
 * both tabs and only then loads the model's description into the text field. When OK is pressed, a
 * BoardStateCommand is built from the widget values before the dialog closes, and it is kept for
 * getCommand. The command is not executed here, and the field stays null if the dialog is
 * cancelled.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DiagramPropertiesDialog extends TitleAreaDialog
{

  public DiagramEditModel editModel;

  private GraphicalViewer viewer;

  private StyledText descriptionText;

  /**
   * Taken from the model's lock state when the dialog is constructed; in this class it only
   * disables the description field.
   */
  private boolean readOnly;

  public BoardSettingsPanel detailsPanel;

  /**
   * Set only in okPressed, so it is null until OK has been pressed.
   */
  private Command command;

  public DiagramPropertiesDialog(Shell parentShell,
      DiagramEditModel aDiagram, GraphicalViewer viewer)
  {
    super(parentShell);
    // Adds SWT.RESIZE to the inherited shell style so the dialog can be resized; the grab flags on
    // the tab folder and its contents let them grow with it.
    this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
    editModel = aDiagram;
    readOnly = aDiagram.isLocked();
    this.viewer = viewer;
  }

  @Override
  public Control createDialogArea(Composite parent)
  {
    this.setTitle(Messages.getMessage(1129));
    this.setMessage(Messages.getMessage(1130));
    this.getShell().setText(
        Messages.getMessage(1121));

    // top level composite
    Composite parentComposite = (Composite) super.createDialogArea(parent);
    TabFolder tabFolder = new TabFolder(parentComposite, SWT.NONE);
    tabFolder.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
        | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
        | GridData.VERTICAL_ALIGN_FILL));
    // The tabs must exist before loadDescription runs, because descriptionText is only created
    // inside createDescriptionTab.
    createTabs(tabFolder);

    loadDescription();

    return parentComposite;
  }

  public void createTabs(TabFolder tabFolder)
  {
    createDetailsTab(tabFolder);
    createDescriptionTab(tabFolder);
  }

  public void loadDescription()
  {
    String desc = editModel.getDescription();
    // A null description leaves the field empty instead of passing null to setText.
    if (desc != null)
    {
      descriptionText.setText(desc);
    }
  }

  private void createDescriptionTab(TabFolder folder)
  {
    Composite composite = new Composite(folder, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    composite.setLayout(layout);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    composite.setLayoutData(gridData);

    TabItem item1 = new TabItem(folder, SWT.NULL);
    item1.setImage(DiagramImages.getImage(DiagramImages.codeIcon));
    item1.setText(Messages.getMessage(1132));
    item1.setControl(composite);

    descriptionText = new StyledText(composite, SWT.BORDER | SWT.MULTI);
    descriptionText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
        | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
        | GridData.VERTICAL_ALIGN_FILL));
    // A locked diagram gets a disabled description field, so its text can be read but not edited.
    descriptionText.setEnabled(!readOnly);
  }

  private void createDetailsTab(TabFolder folder)
  {
    Composite composite = new Composite(folder, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    composite.setLayout(layout);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    composite.setLayoutData(gridData);

    TabItem item2 = new TabItem(folder, SWT.NULL);
    item2.setText(Messages.getMessage(1170));
    item2.setImage(DiagramImages.getImage(DiagramImages.rules1Icon));
    item2.setControl(composite);

    // The panel is created with the same viewer and model as the dialog; buildCommand reads its
    // origin, size, ruler and grid values later, so this field must be set before OK is pressed.
    detailsPanel = new BoardSettingsPanel(viewer, editModel);
    Control control = detailsPanel.createControl(composite, SWT.NONE);
    control.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
        | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
        | GridData.VERTICAL_ALIGN_FILL));
  }

  @Override
  public void okPressed()
  {
    // The command is built before super.okPressed() because that call closes the dialog and
    // disposes its widgets, after which the text field and the panel could no longer be read.
    command = buildCommand();
    super.okPressed();
  }

  public Command buildCommand()
  {
    // Each call returns a new BoardStateCommand for the same model and viewer, filled from the
    // widget values at that moment.
    BoardStateCommand bsc = new BoardStateCommand(editModel, viewer);
    bsc.setNewName(descriptionText.getText());
    bsc.setNewOrigin(detailsPanel.getOrigin());
    bsc.setNewSize(detailsPanel.getSize());
    bsc.setNewRulerUnit(detailsPanel.getRulerUnit());

    bsc.setNewGridShown(detailsPanel.isGridVisible());
    bsc.setNewSnapToGrid(detailsPanel.isSnapToGrid());

    bsc.setNewRulerSnap(detailsPanel.isGuidesVisible());
    bsc.setNewRulersShown(detailsPanel.isRulersVisible());

    return bsc;
  }

  public Command getCommand()
  {
    return command;
  }
}
