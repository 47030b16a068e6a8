/*
 * Shows method visibility checkboxes plus four method-signature display options in the class
 * diagram settings dialog, bound to the dialog's leftState snapshot. The base constructor runs
 * createButtons, refresh and then addListeners. The four extra checkboxes created here therefore
 * exist before refresh selects them, and the base class's null-checked listener wiring picks them
 * up. Any click calls apply, which reads all nine checkboxes, stores them in leftState and copies
 * them onto the operation group and display flags of each classifier controller in that snapshot.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

class MethodVisibilityGroup
  extends VisibilityGroup
{
  /**
   * Typed link to the owning dialog; refresh and apply reach leftState through it.
   */
  final ClassDiagramSettingsDialog dialog3;
  
  public MethodVisibilityGroup(ClassDiagramSettingsDialog parentDialog, Composite parent, GridData gd)
  {
    // set before super(), which already calls refresh()
    dialog3 = parentDialog;
    super(parentDialog, parent, gd, Messages.getString(827));
  }
  
  @Override
  protected void createButtons(Composite parent)
  {
    // The base checkboxes come first, so the signature options follow them in the vertical column;
    // style 32 is SWT.CHECK.
    super.createButtons(parent);
    
    this.argumentTypeButton = new Button(parent, 32);
    this.argumentTypeButton.setText(Messages.getString(111));
    
    this.argumentNameButton = new Button(parent, 32);
    this.argumentNameButton.setText(Messages.getString(112));
    
    this.argumentKindButton = new Button(parent, 32);
    this.argumentKindButton.setText(Messages.getString(312));
    
    this.returnTypeButton = new Button(parent, 32);
    this.returnTypeButton.setText(Messages.getString(113));
  }
  
  @Override
  public void refresh()
  {
    // Enables all nine checkboxes, or disables them when the dialog is in error, before any value
    // is set.
    super.refresh();
    
    this.argumentTypeButton.setSelection(this.dialog3.leftState.getDisplayArgumentType());
    this.argumentNameButton.setSelection(this.dialog3.leftState.getDisplayArgumentName());
    this.argumentKindButton.setSelection(this.dialog3.leftState.getDisplayArgumentKind());
    this.returnTypeButton.setSelection(this.dialog3.leftState.getDisplayReturnType());
    
    this.publicState = this.dialog3.leftState.getMethodPublic();
    this.packageState = this.dialog3.leftState.getMethodPackage();
    this.protectedState = this.dialog3.leftState.getMethodProtected();
    this.privateState = this.dialog3.leftState.getMethodPrivate();
    this.staticState = this.dialog3.leftState.getMethodStatic();
    
    this.publicButton.setSelection(this.publicState);
    this.protectedButton.setSelection(this.protectedState);
    this.privateButton.setSelection(this.privateState);
    this.packageButton.setSelection(this.packageState);
    this.staticButton.setSelection(this.staticState);
  }
  
  @Override
  protected void apply()
  {
    // Values are read once, so leftState and every controller receive the same nine flags.
    boolean pub = this.publicButton.getSelection();
    boolean prt = this.protectedButton.getSelection();
    boolean priv = this.privateButton.getSelection();
    boolean package_ = this.packageButton.getSelection();
    boolean stat = this.staticButton.getSelection();
    
    boolean tp = this.argumentTypeButton.getSelection();
    boolean nm = this.argumentNameButton.getSelection();
    boolean kd = this.argumentKindButton.getSelection();
    boolean rt = this.returnTypeButton.getSelection();
    
    this.dialog3.leftState.setMethodPublic(pub);
    this.dialog3.leftState.setMethodProtected(prt);
    this.dialog3.leftState.setMethodPrivate(priv);
    this.dialog3.leftState.setMethodPackage(package_);
    this.dialog3.leftState.setMethodStatic(stat);
    
    this.dialog3.leftState.setDisplayArgumentType(tp);
    this.dialog3.leftState.setDisplayArgumentName(nm);
    this.dialog3.leftState.setDisplayArgumentKind(kd);
    this.dialog3.leftState.setDisplayReturnType(rt);
    
    // A snapshot with no classifier children leaves this loop empty, and only leftState changes.
    Iterator iterator = this.dialog3.leftState.getClassifierItems().iterator();
    while (iterator.hasNext())
    {
      ClassifierDisplayController controller = (ClassifierDisplayController)iterator.next();
      
      controller.getOperationGroup().setPublic(pub);
      controller.getOperationGroup().setProtected(prt);
      controller.getOperationGroup().setPrivate(priv);
      controller.getOperationGroup().setPackage(package_);
      controller.getOperationGroup().setStatic(stat);
      
      // Signature flags go to the controller itself, not to its operation group.
      controller.setDisplayArgType(tp);
      controller.setDisplayArgName(nm);
      controller.setDisplayArgKind(kd);
      controller.setDisplayReturnType(rt);
    }
  }
}
