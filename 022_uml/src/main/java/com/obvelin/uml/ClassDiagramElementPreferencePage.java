/*
 * Builds a tabbed preference page for how class diagram elements are shown, and offers static
 * getters for boolean keys in the plugin store. createContents puts an info panel above a tab
 * folder, then creates four tab builders in turn. Each builds its controls into the folder and
 * hands its field editors to this page. Each getter reads one boolean straight from the plugin
 * preference store, so it can be called whether or not the page is open.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ClassDiagramAttributeFieldEditors;
import com.obvelin.uml.diagram.ClassDiagramPreferenceEditor;
import com.obvelin.uml.diagram.InfoPanelBuilder;
import com.obvelin.uml.diagram.InnerClassPreferencePage;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PreferenceKeys;
import com.obvelin.uml.dialogs.MethodPreferencePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramElementPreferencePage extends ObvelinPreferencePage implements PreferenceKeys {

    public ClassDiagramElementPreferencePage() {
        super();
        // The plugin store is set up front so that the editors collected from every tab are bound
        // to it.
        setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
    }

    /**
     * Empty because the store is set in the constructor.
     */
    public void init(IWorkbench workbench) {
    }

    @Override
    public Control createContents(Composite parent) {
        // The grid layout is set on the parent it is given, not on a new child, so the info panel
        // and the folder are stacked directly in that parent.
        GridLayout containersLayout = new GridLayout();
        parent.setLayout(containersLayout);
        InfoPanelBuilder.buildInfoPanel(parent);
        TabFolder folder = new TabFolder(parent, SWT.NONE);
        // The folder fills the width but not the height of the parent grid.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        folder.setLayoutData(gridData);
        // For each tab, the controls are built into the folder first and then its editors are
        // handed to this page. Every tab is registered before loadEditors, so all editors
        // load from the store in one pass.
        ClassDiagramPreferenceEditor displayOptionsPage = new ClassDiagramPreferenceEditor(this, Messages
                .getMessage(941), 1);
        displayOptionsPage.createControl(folder);
        addEditors(displayOptionsPage.getFieldEditors());
        ClassDiagramAttributeFieldEditors attributesPage = new ClassDiagramAttributeFieldEditors(this, Messages
                .getMessage(263), null, 1);
        attributesPage.createControl(folder);
        addEditors(attributesPage.getFieldEditors());

        MethodPreferencePage linksPage = new MethodPreferencePage(this, Messages
                .getMessage(265), null, 1);
        linksPage.createControl(folder);
        // MethodPreferencePage hands over its editors through getEditors, where the other builders
        // use getFieldEditors.
        addEditors(linksPage.getEditors());

        InnerClassPreferencePage innerClassPage = new InnerClassPreferencePage(this, Messages
                .getMessage(278), null, 1);
        innerClassPage.createControl(folder);
        addEditors(innerClassPage.getFieldEditors());

        loadEditors();
        updateValidity();
        // Returns the folder, not the parent, so the info panel lies outside the control given
        // back to the caller.
        return folder;
    }

    /**
     * The attribute getters cover the four visibilities (public, protected, private, package) plus
     * static and property, each under its own classDiagram.attribute key.
     */
    public static boolean isAttributePublic() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.attribute.public");
    }

    public static boolean isAttributeProtected() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.attribute.protected");
    }

    public static boolean isAttributePrivate() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.attribute.private");
    }

    public static boolean isAttributePackage() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.attribute.package");
    }

    public static boolean isAttributeStatic() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.attribute.static");
    }

    public static boolean isAttributeProperty() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.attribute.property");
    }

    /**
     * Reads the single association flag, kept apart from the attribute and method keys.
     */
    public static boolean isAssociationMember() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.association.member");
    }

    /**
     * The method getters repeat the visibility and static pattern of the attribute getters under
     * classDiagram.method keys.
     */
    public static boolean isMethodPublic() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.public");
    }

    public static boolean isMethodProtected() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.protected");
    }

    public static boolean isMethodPrivate() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.private");
    }

    public static boolean isMethodPackage() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.package");
    }

    public static boolean isMethodStatic() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.static");
    }

    /**
     * Arguments, argument name, argument kind and return each have their own key, so each can be
     * read on its own.
     */
    public static boolean isMethodArguments() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.arguments");
    }

    public static boolean isMethodArgumentsName() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.arguments.name");
    }

    public static boolean isMethodArgumentsKind() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.arguments.kind");
    }

    public static boolean isMethodReturn() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.method.return");
    }

    /**
     * The inner class getters follow the same visibility and static pattern under
     * classDiagram.innerclass keys.
     */
    public static boolean isInnerClassPublic() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.public");
    }

    public static boolean isInnerClassProtected() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.protected");
    }

    public static boolean isInnerClassPrivate() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.private");
    }

    public static boolean isInnerClassPackage() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.package");
    }

    public static boolean isInnerClassStatic() {
        return UMLPlugin.getDefault().getPreferenceStore()
                .getBoolean("UMLClassDiagramPreference.classDiagram.innerclass.static");
    }

    /**
     * This key uses the com.obvelin.uml prefix and not the UMLClassDiagramPreference prefix that
     * the other getters use.
     */
    public static boolean isCodeGenerationActivated() {
        return UMLPlugin.getDefault().getPreferenceStore().getBoolean("com.obvelin.uml.CodeGenerationActivation");
    }
}
