/*
 * Dialog for creating or editing an association, with a name combo offering existing names, a
 * read-only type combo, and two groups that each hold a free value text and a multiplicity combo.
 * Callers fill it through the setters before opening. createRouterTab then builds the widgets and
 * restoreValues copies those values into them. okPressed copies widget text back into the same
 * fields before the dialog closes, and the getters read them afterwards. Which widget each
 * accessor pair reaches is noted at the getters and setters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.MultiplicityKeywords;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class AssociationDialog2 extends WireRouterDialog {
 private Combo nameCombo;
 private Text secondValueText;
 private Text firstValueText;
 private Combo secondValueCombo;
 private Combo firstValueCombo;
 private Combo associationTypeCombo;
 /**
  * These fields carry values in before the widgets exist and out after they are disposed;
  * restoreValues and okPressed are the only places where they meet the widgets.
  */
 private String secondValue;
 private String firstValue;
 private String secondCombo;
 private String firstCombo;
 private String name;
 private AssociationType associationType;
 private String[] existingNames;
 private boolean creating;

 public AssociationDialog2(Shell parentShell, String[] existings,
   boolean creating) {
  super(parentShell);
  this.existingNames = existings;
  this.creating = creating;

 }

 /**
  * Title and message depend on creating, and are set before the superclass builds the area and its
  * tabs.
  */
 @Override
 public Control createDialogArea(Composite parent) {
  if (creating) {
   setTitle(Messages.getMessage(840));
   setMessage(Messages.getMessage(841));
  } else {
   setTitle(Messages.getMessage(850));
   setMessage(Messages.getMessage(851));
  }

  Composite contents = (Composite) super.createDialogArea(parent);
  getShell().setText(Messages.getMessage(897));
  return contents;
 }

 /**
  * The association tab is created before the superclass's tabs, so it is the first item in the
  * folder.
  */
 @Override
 public void createTabs(TabFolder tabFolder) {
  createRouterTab(tabFolder);
  super.createTabs(tabFolder);
 }

 /**
  * Lays out name and type as label-field pairs in two columns, then adds one group per association
  * end; restoreValues runs last because it needs every widget to exist.
  */
 private void createRouterTab(TabFolder parent) {
  Composite composite = new Composite(parent, SWT.NONE);
  GridData data = new GridData(GridData.FILL_BOTH);
  composite.setLayoutData(data);

  TabItem tabItem = new TabItem(parent, SWT.NONE);
  tabItem.setText(Messages.getMessage(54));
  tabItem.setControl(composite);
  tabItem.setImage(DiagramImages
    .getImageFromDescriptor(DiagramImages.aggregationIconAlt));
  GridLayout layout = new GridLayout();
  layout.numColumns = 2;
  layout.marginHeight = 5;
  layout.marginWidth = 5;
  composite.setLayout(layout);
  createNameFields(composite);
  createAssociationTypeFields(composite);
  Group group1 = new Group(composite, SWT.NONE);
  group1.setText(Messages.getMessage(857));
  data = new GridData(GridData.FILL_HORIZONTAL);
  data.horizontalSpan = 3;
  group1.setLayoutData(data);
  GridLayout layout1 = new GridLayout();
  layout1.numColumns = 2;
  group1.setLayout(layout1);
  createFirstValueFields(group1);
  Group group = new Group(composite, SWT.NONE);
  group.setText(Messages.getMessage(858));
  data = new GridData(GridData.FILL_HORIZONTAL);
  data.horizontalSpan = 3;
  group.setLayoutData(data);
  GridLayout layout2 = new GridLayout();
  layout2.numColumns = 2;
  group.setLayout(layout2);
  createSecondValueFields(group);

  restoreValues();

 }

 private void createFirstValueFields(Composite parent) {
  Label firstValuesLabel = new Label(parent, SWT.NONE);
  firstValuesLabel.setText(Messages.getMessage(855));
  GridData valueLabelData = new GridData(GridData.FILL_HORIZONTAL);
  valueLabelData.widthHint = 150;
  firstValuesLabel.setLayoutData(valueLabelData);
  firstValueText = new Text(parent, SWT.BORDER | SWT.SINGLE);
  GridData valueData = new GridData(GridData.FILL_HORIZONTAL);
  valueData.widthHint = 250;
  firstValueText.setLayoutData(valueData);

  Label firstComboLabel = new Label(parent, SWT.NONE);
  firstComboLabel.setText(Messages.getMessage(856));
  GridData firstComboLabelData = new GridData(GridData.FILL_HORIZONTAL);
  firstComboLabel.setLayoutData(firstComboLabelData);
  firstValueCombo = new Combo(parent, SWT.NONE);
  firstValueCombo.setItems(MultiplicityKeywords.ALL_MULTIPLICITIES);
  GridData firstCombo = new GridData(GridData.FILL_HORIZONTAL);
  firstValueCombo.setLayoutData(firstCombo);
  // Every change to the combo text, including the setText in restoreValues, calls validate, which
  // clears the error and enables OK.
  firstValueCombo.addModifyListener(new ModifyListener() {
   /*
    * (non-Javadoc)
    * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
    */
   public void modifyText(ModifyEvent e) {
    validate();
   }
  });
 }

 private void createSecondValueFields(Composite parent) {
  Label secondValuesLabel = new Label(parent, SWT.NONE);
  secondValuesLabel.setText(Messages.getMessage(855));
  GridData valueLabelData = new GridData(GridData.FILL_HORIZONTAL);
  valueLabelData.widthHint = 150;
  secondValuesLabel.setLayoutData(valueLabelData);
  secondValueText = new Text(parent, SWT.BORDER | SWT.SINGLE);
  GridData valueData = new GridData(GridData.FILL_HORIZONTAL);
  valueData.widthHint = 250;
  secondValueText.setLayoutData(valueData);
  Label secondComboLabel = new Label(parent, SWT.NONE);
  secondComboLabel.setText(Messages.getMessage(856));
  GridData secondComboLabelData = new GridData(GridData.FILL_HORIZONTAL);
  secondComboLabel.setLayoutData(secondComboLabelData);
  secondValueCombo = new Combo(parent, SWT.NONE);
  secondValueCombo.setItems(MultiplicityKeywords.ALL_MULTIPLICITIES);
  GridData secondCombo = new GridData(GridData.FILL_HORIZONTAL);
  secondValueCombo.setLayoutData(secondCombo);
  secondValueCombo.addModifyListener(new ModifyListener() {
   /*
    * (non-Javadoc)
    * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
    */
   public void modifyText(ModifyEvent e) {
    validate();
   }
  });
 }

 public void validate() {
  String error = null;
  boolean enabled = true;
  setErrorMessage(error);
  setOkEnabled(enabled);
 }

 /**
  * getButton returns null until the button bar exists, and the dialog area is built before it, so
  * validate calls fired from restoreValues arrive here with no button.
  */
 public void setOkEnabled(boolean enabled) {
  Button button = getButton(IDialogConstants.OK_ID);
  if (button != null) {
   button.setEnabled(enabled);
  }
 }

 private void createAssociationTypeFields(Composite parent) {
  Label typeLabel = new Label(parent, SWT.NONE);
  typeLabel.setText(Messages.getMessage(853));
  GridData typeLabelData = new GridData(GridData.FILL_HORIZONTAL);
  typeLabel.setLayoutData(typeLabelData);

  // Read-only, so the user can only pick one of the three type names that okPressed converts back
  // with forLiteral.
  associationTypeCombo = new Combo(parent, SWT.READ_ONLY);
  associationTypeCombo.setItems(new String[] {
    AssociationType.ASSOCIATION.getName(),
    AssociationType.AGGREGATION.getName(),
    AssociationType.COMPOSITION.getName() });
  GridData typeCombo = new GridData(GridData.FILL_HORIZONTAL);
  associationTypeCombo.setLayoutData(typeCombo);
 }

 private void createNameFields(Composite parent) {
  Label nameLabel = new Label(parent, SWT.NONE);
  nameLabel.setText(Messages.getMessage(859));
  GridData nameLabelData = new GridData(GridData.FILL_HORIZONTAL);
  nameLabelData.widthHint = 150;
  nameLabel.setLayoutData(nameLabelData);
  nameCombo = new Combo(parent, SWT.NONE);
  // Editable combo: existingNames are offered as choices, but any typed name is also taken.
  nameCombo.setItems(existingNames);
  GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
  nameData.widthHint = 200;
  nameCombo.setLayoutData(nameData);
  nameCombo.setFocus();
 }

 /**
  * Restore the values for the dialog.
  */
 private void restoreValues() {
  if (name != null) {
   nameCombo.setText(name);
  }
  // With no type set, the combo defaults to plain association.
  if (associationType == null) {
   associationTypeCombo.setText(AssociationType.ASSOCIATION.getName());
  } else {
   associationTypeCombo.setText(associationType.getName());
  }
  // Each saved string goes to one widget: secondValue and firstValue to the second and first
  // groups' value texts, secondCombo and firstCombo to the matching multiplicity combos.
  if (secondValueText != null && secondValue != null) {
   secondValueText.setText(secondValue);
  }
  if (firstValueText != null && firstValue != null) {
   firstValueText.setText(firstValue);
  }
  if (secondValueCombo != null && secondCombo != null) {
   secondValueCombo.setText(secondCombo);
  }
  if (firstValueCombo != null && firstCombo != null) {
   firstValueCombo.setText(firstCombo);
  }
 }

 /*
  * (non-Javadoc)
  * @see org.eclipse.jface.dialogs.Dialog#okPressed()
  */
 @Override
 public void okPressed() {
  // Widget text is read before super.okPressed, which closes the dialog and disposes the widgets;
  // the getters afterwards return these copies.
  if (secondValueText != null) {
   secondValue = secondValueText.getText();
  }
  if (firstValueText != null) {
   firstValue = firstValueText.getText();
  }
  if (secondValueCombo != null) {
   secondCombo = secondValueCombo.getText();
  }
  if (firstValueCombo != null) {
   firstCombo = firstValueCombo.getText();
  }
  name = nameCombo.getText();
  associationType = AssociationType.forLiteral(associationTypeCombo
    .getText());
  super.okPressed();
 }

 /**
  * @return Returns the name.
  */
 public String getName() {
  return name;
 }

 /**
  * @param name
  *            The name to set.
  */
 public void setName(String name) {
  // Null becomes an empty string, so restoreValues clears the name combo instead of leaving its
  // text untouched.
  if (name == null) {
   name = "";
  }
  this.name = name;
 }

 /**
  * @return Returns the associationType.
  */
 public AssociationType getAssociationType() {
  return associationType;
 }

 /**
  * @param associationType
  *            The associationType to set.
  */
 public void setAssociationType(AssociationType associationType) {
  this.associationType = associationType;
 }

 /**
  * @return Returns the firstValue.
  */
 public String getFirstValue() {
  // Returns firstCombo, the first group's multiplicity combo text as read in okPressed.
  return firstCombo;
 }

 /**
  * @param firstValue
  *            The firstValue to set.
  */
 public void setFirstValue(String firstValue) {
  // Null is stored as an empty string, as in each setter here.
  if (firstValue == null) {
   firstValue = "";
  }
  // Stored in firstCombo, so this value appears in the first group's multiplicity combo.
  this.firstCombo = firstValue;
 }

 /**
  * @return Returns the secondValue.
  */
 public String getSecondValue() {
  // Returns firstValue, read from the first group's value text in okPressed.
  return firstValue;
 }

 /**
  * @param secondValue
  *            The secondValue to set.
  */
 public void setSecondValue(String secondValue) {
  if (secondValue == null) {
   secondValue = "";
  }
  // Stored in firstValue, which restoreValues puts into the first group's value text.
  this.firstValue = secondValue;
 }

 /**
  * @return Returns the secondCombo.
  */
 public String getSecondCombo() {
  return secondCombo;
 }

 /**
  * @param secondCombo
  *            The secondCombo to set.
  */
 public void setSecondCombo(String secondCombo) {
  if (secondCombo == null) {
   secondCombo = "";
  }
  this.secondCombo = secondCombo;
 }

 /**
  * @return Returns the firstCombo.
  */
 public String getFirstCombo() {
  // Returns secondValue, read from the second group's value text in okPressed.
  return secondValue;
 }

 /**
  * @param secondTTT
  *            The firstCombo to set.
  */
 public void setFirstCombo(String secondTTT) {
  if (secondTTT == null) {
   secondTTT = "";
  }
  // Stored in secondValue, which restoreValues puts into the second group's value text.
  this.secondValue = secondTTT;
 }
}
