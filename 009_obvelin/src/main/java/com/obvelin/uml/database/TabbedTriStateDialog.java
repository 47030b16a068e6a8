/*
 * Builds a dialog whose tab folder holds four tabs of tri-state radio groups, plus push buttons
 * that set every listed group to one choice. createDialogArea reads the title fields and creates
 * the tabs. It then lists seven of the eight groups, adds the push buttons, calls the subclass
 * hook populateTabs and refreshes button states. Every group reports changes to one shared
 * listener, which calls updateButtons and enables OK. updateButtons disables any select button
 * whose choice every listed group already holds.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The base class for dialogs that provide tabs of tri-state buttons for
 * selecting command options, with buttons that set all groups at once.
 */
public abstract class TabbedTriStateDialog extends TriStateCommandDialog {

   /**
    * Each tab owns a pair of groups; headerAltGroup is never added to groups, so the select
    * buttons neither set nor test it.
    */
   protected SelectionButtonDialogFieldGroup headerGroup;
   protected SelectionButtonDialogFieldGroup headerAltGroup;
   protected SelectionButtonDialogFieldGroup typeGroup;
   protected SelectionButtonDialogFieldGroup typeAltGroup;
   protected SelectionButtonDialogFieldGroup nameGroup;
   protected SelectionButtonDialogFieldGroup nameAltGroup;
   protected SelectionButtonDialogFieldGroup indexGroup;
   protected SelectionButtonDialogFieldGroup indexAltGroup;
   /**
    * The groups walked by isAllSelected and setAllSelection, filled in createDialogArea; elements
    * are cast back when read.
    */
   private List groups = new ArrayList();
   private TabFolder tabFolder;
   /**
    * Read once at the start of createDialogArea, so subclasses must assign these three before the
    * dialog area is built.
    */
   protected String title;
   protected String message;
   protected String shellTitle;
   /**
    * Created in createSelectionButtons; updateButtons dereferences all four, so it must not run
    * before that method.
    */
   private Button selectAllButton;
   private Button selectNoneButton;
   private Button selectMixedButton;
   Button applyButton;

   /**
    * Constructor.
    * @param parentShell
    */
   public TabbedTriStateDialog(Shell parentShell) {
      super(parentShell);
   }
   
   @Override
   protected Control createDialogArea(Composite parent) {
      setTitle(title);
      setMessage(message);
      getShell().setText(shellTitle);

      Composite composite = (Composite) super.createDialogArea(parent);

      // Tabs are appended in the order of the create calls below, field tab first; those calls
      // assign the group fields, so they must precede the groups.add calls, which would otherwise
      // store nulls.
      tabFolder = new TabFolder(composite, SWT.NONE);
      tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

      /* Create all the tabs. */
      createFieldTab();
      createTypeTab();
      createNameTab();
      createIndexTab();

      /* The groups affected by the selection buttons. */
      groups.add(headerGroup);
      groups.add(typeGroup);
      groups.add(typeAltGroup);
      groups.add(nameGroup);
      groups.add(nameAltGroup);
      groups.add(indexGroup);
      groups.add(indexAltGroup);
      /* Add the selection buttons. */
      createSelectionButtons(composite);
      // updateButtons runs after populateTabs so the select buttons reflect the subclass's initial
      // selections, and it needs the buttons built just above.
      populateTabs();
      updateButtons();
      // updateButtons always enables apply, so it is turned off again here and the dialog opens
      // with apply disabled.
      applyButton.setEnabled(false);
      return composite;
   }
   /**
    * Update the states of the selection buttons.
    */
   final void updateButtons() {
      // Each flag is true only when every listed group has that index selected; a group with
      // nothing selected makes all three false. Example: all seven groups at index 1 gives noneset
      // true, disabling only select-none.
      boolean allset = isAllSelected(0);
      boolean noneset = isAllSelected(1);
      boolean mixedset = isAllSelected(2);
      selectAllButton.setEnabled(allset ? false : true);
      selectNoneButton.setEnabled(noneset ? false : true);
      selectMixedButton.setEnabled(mixedset ? false : true);
      applyButton.setEnabled(true);
   }
   /**
    * Add the selection buttons and the apply button.
    * @param parent the parent composite
    */
   private void createSelectionButtons(Composite parent) {
      Composite composite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 4;
      layout.marginHeight = 10;
      GridData data = new GridData(GridData.FILL_BOTH);
      composite.setLayout(layout);
      composite.setLayoutData(data);
      selectAllButton = new Button(composite, SWT.PUSH);
      selectAllButton.setText(Messages2.getString(326));
      selectAllButton.addSelectionListener(new SelectAllListener(this));
      selectNoneButton = new Button(composite, SWT.PUSH);
      selectNoneButton.setText(Messages2.getString(327));
      selectNoneButton.addSelectionListener(new SelectNoneListener(this));
      selectMixedButton = new Button(composite, SWT.PUSH);
      selectMixedButton.setText(Messages2.getString(328));
      selectMixedButton.addSelectionListener(new SelectMixedListener(this));
      applyButton = new Button(composite, SWT.PUSH);
      applyButton.setText(Messages2.getString(438));
      // Apply gets a ResetSelectionListener; each select button's listener calls setAllSelection
      // with its index (0 all, 1 none, 2 mixed), then updateButtons.
      applyButton.addSelectionListener(new ResetSelectionListener(this));
   }
   /**
    * Return a boolean indicating whether all the tri-state button groups
    * have the button at the given index selected
    * @param mode the button index, 0, 1 or 2
    * @return see above
    */
   private boolean isAllSelected(int mode) {
      // Starts true and ANDs each group's isSelected, so an empty list yields true and one group
      // on another index yields false.
      boolean setAll = true;
      for (Iterator iter = groups.iterator(); iter.hasNext(); ) {
         SelectionButtonDialogFieldGroup group = (SelectionButtonDialogFieldGroup)iter.next();
         setAll &= group.isSelected(mode);
      }
      return setAll;
   }
   /**
    * Set the status of all the button groups
    * @param mode the button index to select, 0, 1 or 2
    */
   final void setAllSelection(int mode) {
      for (Iterator iter = groups.iterator(); iter.hasNext(); ) {
         SelectionButtonDialogFieldGroup group = (SelectionButtonDialogFieldGroup)iter.next();
         // Exactly one button per group is set: mode 2 gives false, false, true; a mode outside 0
         // to 2 clears all three.
         group.setSelection(0, mode == 0);
         group.setSelection(1, mode == 1);
         group.setSelection(2, mode == 2);
      }
   }
   /**
    * Subclass hook, called once from createDialogArea after all groups exist, to load the initial
    * selections.
    */
   protected abstract void populateTabs();
   /**
    * Each tab method adds a labelled TabItem with an icon, lays its page out in a three-column
    * grid and fills it with two groups from the inherited factory methods, which attach
    * getDialogFieldListener to each.
    */
   private void createTypeTab() {
      Composite tab = new Composite(tabFolder, SWT.NONE);
      TabItem column = new TabItem(tabFolder, SWT.NONE);
      column.setText(Messages2.getString(290));
      column.setControl(tab);
      column.setImage(ImageUtil.toImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(520))));

      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      tab.setLayout(layout);
      tab.setLayoutData(data);
      typeGroup = createTriStateGroup(Messages2.getString(289), tab);
      typeAltGroup = createTriStateGroup(Messages2.getString(288), tab);
   }
   private void createNameTab() {
      Composite tab = new Composite(tabFolder, SWT.NONE);
      TabItem column = new TabItem(tabFolder, SWT.NONE);
      column.setText(Messages2.getString(291));
      column.setControl(tab);
      column.setImage(ImageUtil.toImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(84))));

      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      tab.setLayout(layout);
      tab.setLayoutData(data);
      nameGroup = createTriStateGroup(Messages2.getString(295), tab);
      nameAltGroup = createTriStateGroup(Messages2.getString(288), tab);
   }
   private void createIndexTab() {
      Composite tab = new Composite(tabFolder, SWT.NONE);
      TabItem column = new TabItem(tabFolder, SWT.NONE);
      column.setText(Messages2.getString(292));
      column.setControl(tab);
      column.setImage(ImageUtil.toImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(87))));

      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      tab.setLayout(layout);
      tab.setLayoutData(data);
      indexGroup = createTriStateGroup(Messages2.getString(294), tab);
      indexAltGroup = createTriStateGroup(Messages2.getString(288), tab);
   }
   private void createFieldTab() {
      Composite tab = new Composite(tabFolder, SWT.NONE);
      TabItem column = new TabItem(tabFolder, SWT.NONE);
      column.setText(Messages2.getString(293));
      column.setControl(tab);
      column.setImage(ImageUtil.toImage(DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(81))));
      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      tab.setLayout(layout);
      tab.setLayoutData(data);
      // The alternate group is created before headerGroup, so it comes first in this tab's grid.
      headerAltGroup = createAlternateTriStateGroup(Messages2.getString(287), tab);
      headerGroup = createTriStateGroup(Messages2.getString(288), tab);
   }
   @Override
   protected IDialogFieldListener getDialogFieldListener() {
      // The base factory methods call this while building each group, so every group reports to
      // the tab listener; that field is set at construction, before createDialogArea reads it.
      return listener;
   }
   /** The single listener instance shared by all the tri-state groups. */
   private final IDialogFieldListener listener = new TabDialogFieldListener(this);
}
