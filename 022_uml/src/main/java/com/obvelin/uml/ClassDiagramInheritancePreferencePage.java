/*
 * Builds a preference page where the link router for inheritance and for dependency links is
 * picked from two radio groups, and reads the inheritance choice back as a RouterType.
 * createContents adds an info panel and the router group, then loads and validates the editors.
 * The stored strings are RouterType toString values, and parseRouterType turns them back into the
 * enum.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.InfoPanelBuilder;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PreferenceKeys;

import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramInheritancePreferencePage extends ObvelinPreferencePage implements PreferenceKeys {

    public ClassDiagramInheritancePreferencePage() {
        super();
        setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
    }

    public void init(IWorkbench workbench) {
    }

    @Override
    public Control createContents(Composite parent) {
        Composite groupsContainer = new Composite(parent, SWT.NONE);
        GridLayout containersLayout = new GridLayout();
        groupsContainer.setLayout(containersLayout);
        InfoPanelBuilder.buildInfoPanel(groupsContainer);
        createRouterGroup(groupsContainer);
        // Runs only after createRouterGroup, so both radio editors exist when loading happens.
        loadEditors();
        updateValidity();
        return groupsContainer;
    }

    private void createRouterGroup(Composite parent) {
        // SWT.NULL is zero, the same as the SWT.NONE used elsewhere.
        Group group = new Group(parent, SWT.NULL);
        group.setText(Messages.getMessage(72));
        GridLayout groupLayout = new GridLayout();
        groupLayout.numColumns = 2;
        groupLayout.makeColumnsEqualWidth = true;
        group.setLayout(groupLayout);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Composite composite = new Composite(group, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
        // The order of this array sets the order of the radio buttons: manual first, then
        // Manhattan.
        String[] routers = new String[] { RouterType.MANUAL_LITERAL.toString(),
                RouterType.MANHATTAN_LITERAL.toString() };
        // Each row is a label and a stored value, and both are the router's toString. The stored
        // string is therefore exactly what RouterType.get is later given.
        String[][] rOptions = new String[routers.length][2];
        for (int i = 0; i < routers.length; i++) {
            rOptions[i][0] = routers[i];
            rOptions[i][1] = routers[i];
        }
        // With one column the radio buttons stack vertically. The inheritance and dependency
        // editors share rOptions, so both offer the same two routers.
        addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.router.inheritance",
                Messages.getMessage(1598), 1, rOptions, composite));
        addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.router.dependency",
                Messages.getMessage(1599), 1, rOptions, composite));
    }

    /**
     * Reads the inheritance router key and normalizes it through parseRouterType.
     */
    public static RouterType getInheritanceRouterType() {
        String preference = UMLPlugin.getDefault().getPreferenceStore().getString(
                "UMLClassDiagramPreference.linkProperties.router.inheritance");
        return parseRouterType(preference);
    }

    private static RouterType parseRouterType(String preference) {
        // older stores may hold the label with its mnemonic marker
        if (preference.equals("Ma&nual")) {
            preference = RouterType.MANUAL_LITERAL.toString();
        }
        return RouterType.get(preference);
    }

}
