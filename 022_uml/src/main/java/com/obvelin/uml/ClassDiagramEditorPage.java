/*
 * Builds a class diagram preference page and offers static methods that read and write the same
 * keys in the plugin's preference store. createContents stacks groups in one column: a
 * source-format check box, three wire-show check boxes, three boolean options, then scope and
 * level editors for classes and for packages. Each group registers its editors with addEditor, and
 * loadEditors and updateValidity run only after all of them exist. The static methods go straight
 * to the store, and getWireShowOptions folds the three wire-show booleans into one bit mask.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ComboFieldEditor;
import com.obvelin.uml.diagram.IntegerFieldEditor;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PreferenceKeys;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ClassDiagramEditorPage extends ObvelinPreferencePage implements IWorkbenchPreferencePage, PreferenceKeys {

    private Group wireShowGroup;

    public ClassDiagramEditorPage() {
        super();
        // The same plugin store is also returned by doGetPreferenceStore, so both ways of reaching
        // the store give one instance.
        setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
    }

    @Override
    public Control createContents(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout containerLayout = new GridLayout();
        containerLayout.numColumns = 1;
        container.setLayout(containerLayout);
        Label infoLabel = new Label(container, SWT.NONE);
        infoLabel.setText(Messages.getMessage(934));

        // The groups appear top to bottom in call order, and every editor has to be added before
        // loadEditors below so that it is loaded with the others.
        createSourceFormatGroup(container);
        createWireShowGroup(container);
        createReverseGroups(container);
        loadEditors();
        updateValidity();
        return container;
    }

    private void createReverseGroups(Composite parent) {
        Group currentPropertiesGroup = new Group(parent, SWT.NONE);
        currentPropertiesGroup.setText(Messages.getMessage(786));
        // FILL_HORIZONTAL stretches the group across the container's single column, and the fill
        // layout's six-pixel margins give every group on this page the same inset.
        currentPropertiesGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        FillLayout currentPropertiesLayout = new FillLayout();
        currentPropertiesLayout.marginWidth = 6;
        currentPropertiesLayout.marginHeight = 6;
        currentPropertiesGroup.setLayout(currentPropertiesLayout);
        Composite currentPropertiesComposite = new Composite(currentPropertiesGroup, SWT.NONE);
        currentPropertiesComposite.setLayout(new FillLayout());

        // Each key string here must match the one its static reader uses: this one is read by
        // isShowClassifierImporter.
        addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.reverseProperties.showClassifierImporter",
                Messages.getMessage(90), currentPropertiesComposite));

        // This key has the UMLDiagramPreference prefix instead of UMLClassDiagramPreference, and
        // isInteractiveNavigation reads it under that same prefix.
        addEditor(new BooleanFieldEditor("UMLDiagramPreference.reverseProperties.interactiveNavigation",
                Messages.getMessage(1006), currentPropertiesComposite));

        addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.dependencyProperties.property.detection",
                Messages.getMessage(1127), currentPropertiesComposite));

        // The combos store ShowScope names, so getClassScope and getPackageScope return these name
        // strings and not ShowScope objects.
        String classScope = ShowScope.inProject.getName();
        String packageScope = ShowScope.inPackage.getName();
        String outgoingScope = ShowScope.all.getName();
        // Each row is a label and the value stored when that label is picked. The class and
        // package combos share this one array, so they offer the same choices in the same order.
        String[][] scopes = new String[][] { { Messages.getMessage(862), classScope },
                { Messages.getMessage(936), packageScope },
                { Messages.getMessage(937), outgoingScope } };

        Group classGroup = new Group(parent, SWT.NONE);
        classGroup.setText(Messages.getMessage(1001));
        classGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        FillLayout layout = new FillLayout();
        layout.marginWidth = 6;
        layout.marginHeight = 6;
        classGroup.setLayout(layout);
        Composite classComposite = new Composite(classGroup, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        // The class editors sit in a four-column grid. The package editors below sit in a
        // FillLayout instead.
        gridLayout.numColumns = 4;
        classComposite.setLayout(gridLayout);

        // The class and package scope combos share label 844 and the scopes array, and only their
        // keys tell them apart.
        addEditor(new ComboFieldEditor("UMLClassDiagramPreference.reverseProperties.class.scope",
                Messages.getMessage(844), scopes, classComposite));
        addEditor(new IntegerFieldEditor("UMLClassDiagramPreference.reverseProperties.class.level",
                Messages.getMessage(938), classComposite));

        Group packageGroup = new Group(parent, SWT.NONE);
        packageGroup.setText(Messages.getMessage(1002));
        packageGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        FillLayout packageLayout = new FillLayout();
        packageLayout.marginWidth = 6;
        packageLayout.marginHeight = 6;
        packageGroup.setLayout(packageLayout);
        Composite packageComposite = new Composite(packageGroup, SWT.NONE);
        packageComposite.setLayout(new FillLayout());

        addEditor(new ComboFieldEditor("UMLClassDiagramPreference.reverseProperties.package.scope",
                Messages.getMessage(844), scopes, packageComposite));
        // Writes the key that getPackageLevel reads and setPackageLevel overwrites.
        addEditor(new IntegerFieldEditor("UMLClassDiagramPreference.reverseProperties.package.level",
                Messages.getMessage(938), packageComposite));
    }

    private void createSourceFormatGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setText(Messages.getMessage(441));
        FillLayout layout = new FillLayout();
        layout.marginWidth = 6;
        layout.marginHeight = 6;
        group.setLayout(layout);
        Composite sourceComposite = new Composite(group, SWT.NONE);
        sourceComposite.setLayout(new FillLayout());
        addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.classDiagram.source.format",
                Messages.getMessage(442), sourceComposite));
    }

    private void createWireShowGroup(Composite parent) {
        // The group is kept in a field, unlike the other groups, which stay local.
        wireShowGroup = new Group(parent, SWT.NONE);
        GridData gridData = new GridData();
        // FILL alignment plus grabbing excess space has the same effect as the
        // GridData.FILL_HORIZONTAL used by the other groups.
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        wireShowGroup.setLayoutData(gridData);
        wireShowGroup.setText(Messages.getMessage(331));
        FillLayout layout = new FillLayout();
        layout.marginWidth = 6;
        layout.marginHeight = 6;
        wireShowGroup.setLayout(layout);
        Composite composite = new Composite(wireShowGroup, SWT.NONE);
        composite.setLayout(new FillLayout());

        // These three keys are read by isWireShowAssociation, isWireShowInheritance and
        // isWireShowDependency, which feed getWireShowOptions.
        addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.reverseProperties.wireshow.association",
                Messages.getMessage(646), composite));
        addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.reverseProperties.wireshow.inheritance",
                Messages.getMessage(647), composite));
        addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.reverseProperties.wireshow.dependency",
                Messages.getMessage(645), composite));
    }

    /**
     * Empty because the store is already set in the constructor and nothing else depends on the
     * workbench.
     */
    public void init(IWorkbench workbench) {
    }

    @Override
    public IPreferenceStore doGetPreferenceStore() {
        return UMLPlugin.getDefault().getPreferenceStore();
    }

    /**
     * Reads the store directly, so the result does not depend on this page being open.
     */
    public static boolean isWireShowAssociation() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.reverseProperties.wireshow.association");
    }

    public static boolean isWireShowInheritance() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.reverseProperties.wireshow.inheritance");
    }

    public static boolean isWireShowDependency() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.reverseProperties.wireshow.dependency");
    }

    public static boolean isShowClassifierImporter() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLClassDiagramPreference.reverseProperties.showClassifierImporter");
    }

    /**
     * Association sets bit 2, inheritance bit 1 and dependency bit 4. The bits are distinct, so
     * the order of the tests does not matter. For example, association and dependency on with
     * inheritance off give 0 | 2 | 4 = 6, and all off gives 0.
     */
    public static int getWireShowOptions() {
        int value = 0;
        if (isWireShowAssociation()) {
            value = value | 2;
        }
        if (isWireShowInheritance()) {
            value = value | 1;
        }
        if (isWireShowDependency()) {
            value = value | 4;
        }
        return value;
    }

    /**
     * If the key has neither a value nor a default, IPreferenceStore.getInt yields 0.
     */
    public static int getClassLevel() {
        return UMLPlugin.getDefault().getPreferenceStore().getInt(
                "UMLClassDiagramPreference.reverseProperties.class.level");
    }

    /**
     * Writes straight to the store under the key that the class level editor edits, without going
     * through the page's editors.
     */
    public static void setClassLevel(int level) {
        UMLPlugin.getDefault().getPreferenceStore().setValue(
                "UMLClassDiagramPreference.reverseProperties.class.level", level);
    }

    /**
     * Returns the ShowScope name that the class scope combo stored, as a raw string.
     */
    public static String getClassScope() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.reverseProperties.class.scope");
    }

    public static void setClassScope(String scope) {
        UMLPlugin.getDefault().getPreferenceStore().setValue(
                "UMLClassDiagramPreference.reverseProperties.class.scope", scope);
    }

    public static int getPackageLevel() {
        return UMLPlugin.getDefault().getPreferenceStore().getInt(
                "UMLClassDiagramPreference.reverseProperties.package.level");
    }

    public static void setPackageLevel(int level) {
        UMLPlugin.getDefault().getPreferenceStore().setValue(
                "UMLClassDiagramPreference.reverseProperties.package.level", level);
    }

    /**
     * Returns the package scope as the raw ShowScope name that the package combo stored.
     */
    public static String getPackageScope() {
        return UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.reverseProperties.package.scope");
    }

    public static void setPackageScope(String scope) {
        UMLPlugin.getDefault().getPreferenceStore().setValue(
                "UMLClassDiagramPreference.reverseProperties.package.scope", scope);
    }

    /**
     * Reads the same UMLDiagramPreference key that the boolean editor in createReverseGroups
     * writes.
     */
    public static boolean isInteractiveNavigation() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean(
                "UMLDiagramPreference.reverseProperties.interactiveNavigation");
    }

}
