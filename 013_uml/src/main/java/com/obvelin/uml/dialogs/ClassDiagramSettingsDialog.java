/*
 * Builds the diagram-wide settings dialog from two snapshots loaded from the same diagram model.
 * The three visibility groups edit only leftState, and createCommand pairs that edited snapshot
 * with the untouched rightState to produce the command the caller runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class ClassDiagramSettingsDialog
  extends SequenceTitleAreaDialog
{
  /**
   * Snapshot that the visibility groups write into on every checkbox click.
   */
  protected final PreferenceSnapshot leftState;
  
  /**
   * Loaded the same way but never edited here, so it keeps the values the diagram had when the
   * dialog was built.
   */
  protected final PreferenceSnapshot rightState;
  
  private AttributeVisibilityGroup attributeGroup;
  
  private MethodVisibilityGroup methodGroup;
  
  private InnerClassVisibilityGroup innerClassGroup;
  
  private boolean changed;
  
  private boolean accepted;
  
  public ClassDiagramSettingsDialog(Shell parentShell, ClassDiagramEditModel model)
  {
    super(parentShell, "");
    this.leftState = new PreferenceSnapshot(model);
    this.rightState = new PreferenceSnapshot(model);
    
    // A read-only diagram sets the error flag, which VisibilityGroup.refresh turns into disabled
    // checkboxes.
    setError(model.isReadOnly());
  }
  
  public Command createCommand()
  {
    Command StateCmd = new SwitchStateCommand(this.leftState, this.rightState);
    
    Command ClassifierCmd = new ClassifierStateCommand(this.leftState.getClassifierItems(), this.rightState.getClassifierItems());
    
    // GEF's chain yields one command that runs the snapshot switch and then the per-classifier
    // switch.
    return StateCmd.chain(ClassifierCmd);
  }
  
  @Override
  protected Composite createInnerContents(Composite parent)
  {
    setTitle(Messages.getString(1594));
    
    setMessage(Messages.getString(1595));
    
    parent.setLayoutData(new GridData(1808));
    parent.setLayout(new GridLayout());
    
    Composite group = new Composite(parent, 0);
    GridData gd = new GridData(768);
    group.setLayoutData(gd);
    
    GridLayout layout = new GridLayout();
    // Three columns for three groups place the attribute, method and inner-class panels side by
    // side in one row.
    layout.numColumns = 3;
    group.setLayout(layout);
    
    gd = new GridData(1808);
    this.attributeGroup = new AttributeVisibilityGroup(this, group, gd);
    
    gd = new GridData(1808);
    this.methodGroup = new MethodVisibilityGroup(this, group, gd);
    
    gd = new GridData(1808);
    this.innerClassGroup = new InnerClassVisibilityGroup(this, group, gd);
    
    return parent;
  }
}
