/*
 * Shows the five visibility checkboxes for nested classes in the class diagram settings dialog. It
 * adds no extra options, so the base class's optional buttons stay null here. refresh loads the
 * dialog's leftState inner-class flags into the checkboxes, and apply writes the checkbox values
 * back into leftState and onto the nested group of every classifier controller in that snapshot.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

class InnerClassVisibilityGroup
  extends VisibilityGroup
{
  /**
   * Typed link to the owning dialog, through which both refresh and apply reach leftState.
   */
  final ClassDiagramSettingsDialog dialog2;
  
  public InnerClassVisibilityGroup(ClassDiagramSettingsDialog parentDialog, Composite parent, GridData gd)
  {
    // set before super(), which already calls refresh()
    dialog2 = parentDialog;
    super(parentDialog, parent, gd, Messages.getString(110));
  }
  
  @Override
  public void refresh()
  {
    // Sets enablement from the dialog's error flag before the values are loaded.
    super.refresh();
    
    this.publicState = this.dialog2.leftState.getInnerPublic();
    this.packageState = this.dialog2.leftState.getInnerPackage();
    this.protectedState = this.dialog2.leftState.getInnerProtected();
    this.privateState = this.dialog2.leftState.getInnerPrivate();
    this.staticState = this.dialog2.leftState.getInnerStatic();
    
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
    
    this.dialog2.leftState.setInnerPublic(this.publicButton.getSelection());
    this.dialog2.leftState.setInnerProtected(this.protectedButton.getSelection());
    this.dialog2.leftState.setInnerPrivate(this.privateButton.getSelection());
    this.dialog2.leftState.setInnerPackage(this.packageButton.getSelection());
    this.dialog2.leftState.setInnerStatic(this.staticButton.getSelection());
    
    // Every controller gets the same five values, so per-classifier nested visibility is replaced
    // by the diagram-wide choice; with no classifiers only leftState changes.
    Iterator iterator = this.dialog2.leftState.getClassifierItems().iterator();
    while (iterator.hasNext())
    {
      ClassifierDisplayController controller = (ClassifierDisplayController)iterator.next();
      
      controller.getNestedGroup().setPublic(pub);
      controller.getNestedGroup().setProtected(prt);
      controller.getNestedGroup().setPrivate(priv);
      controller.getNestedGroup().setPackage(package_);
      controller.getNestedGroup().setStatic(stat);
    }
  }
}
