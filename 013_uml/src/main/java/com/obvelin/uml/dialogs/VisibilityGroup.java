/*
 * Abstract base for the checkbox panels of the class diagram settings dialog: a composite holding
 * one titled group whose checkboxes are stacked vertically. The constructor fixes the call order
 * createButtons, refresh, addListeners. Subclass overrides therefore run before the subclass
 * constructor body finishes, and they must not depend on state that is set after super().
 * Subclasses add optional checkboxes in createButtons. Any they skip stay null, and every pass
 * over the optional buttons checks for that.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

abstract class VisibilityGroup
  extends Composite
{
  /**
   * Five checkboxes are created for every subclass; the six below them are optional and stay null
   * unless a subclass creates them.
   */
  protected Button publicButton;
  
  protected Button privateButton;
  
  protected Button protectedButton;
  
  protected Button packageButton;
  
  protected Button staticButton;
  
  protected Button argumentTypeButton;
  
  protected Button argumentNameButton;
  
  protected Button argumentKindButton;
  
  protected Button returnTypeButton;
  
  protected Button hideDefaultValuesButton;
  
  protected Button hideStaticMembersButton;
  
  /**
   * Values cached by the last refresh; apply reads the checkboxes directly, so these can lag
   * behind clicks.
   */
  protected boolean publicState;
  
  protected boolean protectedState;
  
  protected boolean privateState;
  
  protected boolean packageState;
  
  protected boolean staticState;
  
  final ClassDiagramSettingsDialog dialog;
  
  public VisibilityGroup(ClassDiagramSettingsDialog parentDialog, Composite parent, GridData gd, String title)
  {
    super(parent, 0);
    this.dialog = parentDialog;
    
    setLayoutData(gd);
    setLayout(new GridLayout());
    
    Group group = new Group(this, 0);
    // gd is reused for a new FILL_BOTH (1808) layout data, so the caller's object is attached only
    // to this composite and is not shared with the inner group.
    group.setLayoutData(gd = new GridData(1808));
    group.setText(title);
    // 512 is SWT.VERTICAL, which stacks the checkboxes in one column with 5-pixel margins on every
    // side.
    RowLayout layout = new RowLayout(512);
    layout.marginLeft = 5;
    layout.marginRight = 5;
    layout.marginTop = 5;
    layout.marginBottom = 5;
    group.setLayout(layout);
    
    // The buttons must exist before refresh and addListeners dereference them; the subclass's
    // createButtons override runs here.
    createButtons(group);
    refresh();
    addListeners();
  }
  
  protected abstract void apply();
  
  private void addListeners()
  {
    // One listener instance serves every checkbox, so any click re-applies the whole group.
    GroupSelectionListener listener = new GroupSelectionListener(this);
    
    this.publicButton.addSelectionListener(listener);
    this.protectedButton.addSelectionListener(listener);
    this.privateButton.addSelectionListener(listener);
    this.packageButton.addSelectionListener(listener);
    this.staticButton.addSelectionListener(listener);
    
    if (this.hideDefaultValuesButton != null) {
      this.hideDefaultValuesButton.addSelectionListener(listener);
    }
    if (this.hideStaticMembersButton != null) {
      this.hideStaticMembersButton.addSelectionListener(listener);
    }
    if (this.argumentTypeButton != null) {
      this.argumentTypeButton.addSelectionListener(listener);
    }
    if (this.argumentNameButton != null) {
      this.argumentNameButton.addSelectionListener(listener);
    }
    if (this.argumentKindButton != null) {
      this.argumentKindButton.addSelectionListener(listener);
    }
    if (this.returnTypeButton != null) {
      this.returnTypeButton.addSelectionListener(listener);
    }
  }
  
  protected void createButtons(Composite parent)
  {
    this.publicButton = new Button(parent, 32);
    this.publicButton.setText(Messages.getString(103));
    
    this.protectedButton = new Button(parent, 32);
    this.protectedButton.setText(Messages.getString(102));
    
    this.privateButton = new Button(parent, 32);
    this.privateButton.setText(Messages.getString(101));
    
    this.packageButton = new Button(parent, 32);
    this.packageButton.setText(Messages.getString(100));
    
    this.staticButton = new Button(parent, 32);
    this.staticButton.setText(Messages.getString(107));
  }
  
  /**
   * Subclasses call this first and then load their values. The error flag is read on every call,
   * so a later refresh follows any change to it.
   */
  public void refresh()
  {
    boolean enable = !this.dialog.isError();
    
    this.publicButton.setEnabled(enable);
    this.protectedButton.setEnabled(enable);
    this.privateButton.setEnabled(enable);
    this.packageButton.setEnabled(enable);
    this.staticButton.setEnabled(enable);
    if (this.hideDefaultValuesButton != null) {
      this.hideDefaultValuesButton.setEnabled(enable);
    }
    if (this.hideStaticMembersButton != null) {
      this.hideStaticMembersButton.setEnabled(enable);
    }
    if (this.argumentTypeButton != null) {
      this.argumentTypeButton.setEnabled(enable);
    }
    if (this.argumentNameButton != null) {
      this.argumentNameButton.setEnabled(enable);
    }
    if (this.argumentKindButton != null) {
      this.argumentKindButton.setEnabled(enable);
    }
    if (this.returnTypeButton != null) {
      this.returnTypeButton.setEnabled(enable);
    }
  }
}
