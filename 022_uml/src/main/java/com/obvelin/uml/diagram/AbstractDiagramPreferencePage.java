package com.obvelin.uml.diagram;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public abstract class AbstractDiagramPreferencePage extends
        ObvelinPreferencePage implements IWorkbenchPreferencePage, DiagramKeys,
        Preferences2 {
 /**
  * These labels are looked up once, when the class is loaded.
  */
 public static final String sectionTitle = Messages.getMessage(1493);
    
    public static final String firstGroupLabel = Messages.getMessage(1492);
    
    public static final String secondaryLabel = Messages.getMessage(1496);
    
    public static final String secondGroupLabel= Messages.getMessage(1519);
    
    public static final String optionLabel = Messages.getMessage(1520);
    
    public static final String hintLabel = Messages.getMessage(1521);
    
    /**
     * Initialize with the plugin preference store
     */
    public AbstractDiagramPreferencePage() {
        super();
        // This is the same store that doGetPreferenceStore returns, so the editors and
        // setBooleanPreference share one store.
        setPreferenceStore(UMLPlugin.getDefault()
                .getPreferenceStore());
    }

    /**
     * Returns the plugin preference store.
     * 
     * @return IPreferenceStore
     */
    public IPreferenceStore doGetPreferenceStore() {
        return UMLPlugin.getDefault().getPreferenceStore();
    }

    /**
     * Contributes the controls for each of the groups.
     * 
     * @param parent
     *                       The parent <code>Composite</code>.
     * 
     * @return Control The composite that contributes its controls.
     */
    public Control createContents(Composite parent) {

        // A single column stacks the top controls, both groups and the bottom controls vertically.
        Composite topParent = new Composite(parent, SWT.NONE);

        GridLayout topLayout = new GridLayout();
        topLayout.numColumns = 1;
        topParent.setLayout(topLayout);

        // Allow any of the addtional top controls to be added
        createTopControls(topParent);

        // Create the group controls
        createFirstGroup(topParent);
        // This runs after createFirstGroup, so the second group appears below the first.
        createSecondGroup(topParent);
        // Allow additional bottom controls to use the space
        createBottomControls(topParent);

        // Initialize the editing fields
        loadEditors();

        // Initialize the state of the Ok button
        updateValidity();

        // By this point loadEditors has run after every control exists, and updateValidity
        // has set the OK state from the loaded values.
        return topParent;

    }

    /**
     * Create the subclass top controls.
     * 
     * @param parent
     */
    public void createTopControls(Composite parent) {
    //Subclasses implement if they want to use any of the space
    }

    /**
     * Create the subclass bottom controls.
     * 
     * @param parent
     */
    public void createBottomControls(Composite parent) {
    // Subclasses implement if they want to use any of the space

    }

    /**
     * Create the second group contents
     */
    public void createSecondGroup(Composite parent) {
        // The inner composite passed to createSecondGroupContents has no layout, so subclasses
        // must set their own.
        Group group1 = new Group(parent, SWT.NONE);
        group1.setText(secondGroupLabel);
        group1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout1 = new GridLayout();
        layout1.marginLeft = 3;
        group1.setLayout(layout1);
        GridData data1 = new GridData(GridData.FILL_HORIZONTAL);
        group1.setLayoutData(data1);

        // Create the sub group contents
        createSecondGroupContents(new Composite(group1, SWT.NONE));
    }

    public void createSecondGroupContents(Composite parent) {
    //Sub classes implement

    }

    /**
     * Create the first group contents
     */
    public void createFirstGroup(Composite parent) {
        // The same rule applies here: the composite passed to createGroupContents has no layout.
        Group group2 = new Group(parent, SWT.NONE);
        group2.setText(firstGroupLabel);
        GridLayout layout2 = new GridLayout();
        //Add a little padding
        layout2.marginLeft = 3;
        group2.setLayout(layout2);
        group2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        createGroupContents(new Composite(group2, SWT.NONE));
    }

    /**
     * Subclasses must implement and edit their own group here.
     * 
     * @param parent
     */
    public abstract void createGroupContents(Composite parent);

    /**
     * There is nothing to initialise here; the store is set in the constructor.
     */
    public void init(IWorkbench workbench) {
    }

    /**
     * Writes to the plugin store immediately rather than when OK is pressed.
     */
    public void setBooleanPreference(String key, boolean value) {
        UMLPlugin.getDefault().getPreferenceStore()
                .setValue(key, value);
    }
}
