/*
 * Shows the attribute visibility checkboxes of the class diagram settings dialog, plus two
 * attribute-only options, and keeps them bound to the dialog's leftState snapshot. The base
 * VisibilityGroup constructor calls createButtons, then refresh, then wires every checkbox to
 * apply, so the overrides here run during construction. refresh copies the snapshot's attribute
 * flags into the checkboxes. apply reads every checkbox, writes the values into leftState and
 * pushes the same values onto each classifier controller of that snapshot.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

class AttributeVisibilityGroup
  extends VisibilityGroup
{
  /**
   * Typed link to the owning dialog, used to reach leftState; refresh reads it while the base
   * constructor is still running, so it must be non-null by then.
   */
  final ClassDiagramSettingsDialog dialog4;
  
  public AttributeVisibilityGroup(ClassDiagramSettingsDialog parentDialog, Composite parent, GridData gd)
  {
    // set before super(), which already calls refresh()
    dialog4 = parentDialog;
    super(parentDialog, parent, gd, Messages.getString(99));
  }
  
  @Override
  protected void createButtons(Composite parent)
  {
    // The five shared checkboxes are created first, so the two extra ones (style 32 is SWT.CHECK)
    // follow them in the group's vertical column.
    super.createButtons(parent);
    
    this.hideDefaultValuesButton = new Button(parent, 32);
    this.hideDefaultValuesButton.setText(Messages.getString(1126));
    
    this.hideStaticMembersButton = new Button(parent, 32);
    this.hideStaticMembersButton.setText(Messages.getString(1128));
  }
  
  @Override
  public void refresh()
  {
    // Enables or disables every checkbox from the dialog's error flag before any value is set.
    super.refresh();
    
    this.publicState = this.dialog4.leftState.getAttributePublic();
    this.packageState = this.dialog4.leftState.getAttributePackage();
    this.protectedState = this.dialog4.leftState.getAttributeProtected();
    this.privateState = this.dialog4.leftState.getAttributePrivate();
    this.staticState = this.dialog4.leftState.getAttributeStatic();
    
    this.hideDefaultValuesButton.setSelection(this.dialog4.leftState.getHideDefaultValues());
    this.hideStaticMembersButton.setSelection(this.dialog4.leftState.getHideStaticMembers());
    
    this.publicButton.setSelection(this.publicState);
    this.protectedButton.setSelection(this.protectedState);
    this.privateButton.setSelection(this.privateState);
    this.packageButton.setSelection(this.packageState);
    this.staticButton.setSelection(this.staticState);
  }
  
  @Override
  protected void apply()
  {
    boolean pub = this.publicButton.getSelection();
    boolean prt = this.protectedButton.getSelection();
    boolean priv = this.privateButton.getSelection();
    boolean package_ = this.packageButton.getSelection();
    boolean stat = this.staticButton.getSelection();
    
    boolean flag = this.hideDefaultValuesButton.getSelection();
    boolean hideStatic = this.hideStaticMembersButton.getSelection();
    
    this.dialog4.leftState.setAttributePublic(pub);
    this.dialog4.leftState.setAttributeProtected(prt);
    this.dialog4.leftState.setAttributePrivate(priv);
    this.dialog4.leftState.setAttributePackage(package_);
    
    this.dialog4.leftState.setAttributeStatic(stat);
    
    this.dialog4.leftState.setHideDefaultValues(flag);
    this.dialog4.leftState.setHideStaticMembers(hideStatic);
    
    // After this loop every controller carries the same attribute settings as the snapshot,
    // overwriting any per-classifier choice.
    Iterator iterator = this.dialog4.leftState.getClassifierItems().iterator();
    while (iterator.hasNext())
    {
      ClassifierDisplayController controller = (ClassifierDisplayController)iterator.next();
      
      controller.getAttributeGroup().setPublic(pub);
      controller.getAttributeGroup().setProtected(prt);
      controller.getAttributeGroup().setPrivate(priv);
      controller.getAttributeGroup().setPackage(package_);
      controller.getAttributeGroup().setStatic(stat);
      
      // The hide-default-values selection is handed to setStaticFlag, and the hide-static
      // selection to setHideStaticMembers.
      controller.setStaticFlag(flag);
      controller.setHideStaticMembers(hideStatic);
    }
  }
}
