/*
 * Extends a source selection page with a merge checkbox and a combo of merged package
 * configurations read from the selected project. Each time the page is shown, the configurations
 * are reloaded into the map and the combo. Picking a combo entry stores the matching
 * configuration, which onFirstChoiceChanged returns. The configuration button opens
 * ConfigurationDialog, and its result replaces the list and is written back to the project. A
 * checked merge box counts as a selection and triggers a button refresh through
 * MergeOptionListener.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class MetaPackageConfigurationPage extends SourcePage {

    private Button mergeButton;

    private Combo configCombo;

    private Button packageConfigButton;

    /**
     * Maps each configuration's package name to the configuration. It backs the combo lookups and
     * gives the dialog its starting set; a later entry with the same name replaces an earlier one.
     */
    private final Map configurations = new HashMap();

    /**
     * Null until a combo entry that matches a stored name is chosen, and reset to null on every
     * refill.
     */
    private MetaPackageConfiguration selectedConfiguration;

    @Override
    public boolean hasSelection() {
        // A checked merge box lets the page count as having a selection even when the inherited
        // check fails.
        return super.hasSelection() || mergeButton.getSelection();
    }

    public boolean onOptionChanged() {
        return mergeButton.getSelection();
    }

    @Override
    public void disableOptions() {
        super.disableOptions();
        // Unchecking as well as disabling stops hasSelection and onOptionChanged from reporting an
        // earlier check.
        mergeButton.setSelection(false);
        mergeButton.setEnabled(false);
    }

    @Override
    public void addOptions(Composite parent) {
        mergeButton = new Button(parent, SWT.CHECK);
        mergeButton.setText(Messages.getString(1603));
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 5;
        mergeButton.setLayoutData(gridData);
        mergeButton.addListener(SWT.Selection, new MergeOptionListener(this));

        Group configGroup = new Group(parent, SWT.NONE);
        configGroup.setText(ClassDiagramMessages.UML2ClassDiagramController_MERGED_CONFIGURATION);

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        configGroup.setLayout(gridLayout);

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 5;
        configGroup.setLayoutData(gridData);

        configCombo = new Combo(configGroup, 1032);
        configCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
        configCombo.addSelectionListener(new ConfigurationSelectionListener(this));

        packageConfigButton = new Button(configGroup, SWT.NONE);
        packageConfigButton.setText(ClassDiagramMessages.PackageConfigurationAction_LABEL);
        packageConfigButton.setLayoutData(new GridData(GridData.FILL_BOTH));
        packageConfigButton.addSelectionListener(new PackageConfigurationButtonListener(this));
    }

    private void onSecondChoiceChanged() {
        IProject project = getSelectedJavaProject().getProject();
        if (project != null) {
            // Reloads from the project each time, which discards any earlier combo choice.
            Collection mergedPackages = MergedPackages.readMergedPackages(project);
            fillConfigurations(mergedPackages);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        // Only a page that is becoming visible reloads; the button state below is updated on both
        // show and hide.
        if (visible) {
            onSecondChoiceChanged();
        }

        if (isElementSelectionAllowed()) {
            enableChoiceButtons();
        } else {
            disableChoiceButtons();
        }
    }

    @Override
    protected boolean isElementSelectionAllowed() {
        return (getSelectedElement().getElementType() != 3);
    }

    private void fillConfigurations(Collection configs) {
        configurations.clear();
        configCombo.removeAll();

        List configNames = new ArrayList();
        for (Iterator i = configs.iterator(); i.hasNext();) {
            MetaPackageConfiguration config = (MetaPackageConfiguration) i.next();
            String configName = config.getPackageName();
            configNames.add(configName);
            configurations.put(configName, config);
        }

        Collections.sort(configNames);
        configCombo.setItems((String[]) configNames.toArray(new String[configNames.size()]));
        // The label entry is inserted at index 0 after sorting, so it always heads the list: names
        // B and A give the label, then A, then B.
        configCombo.add(ClassDiagramMessages.UML2ClassDiagramController_CONFIGURATION_NULL, 0);
        // A programmatic select fires no SWT selection event, so selectedConfiguration is reset
        // here to match the label entry.
        configCombo.select(0);
        selectedConfiguration = null;
    }

    final void openConfigurationDialog() {
        IProject project = getSelectedJavaProject().getProject();
        // The dialog starts from the current configurations; on cancel neither the page nor the
        // project changes.
        ConfigurationDialog dialog = new ConfigurationDialog(project, configurations.values());
        if (dialog.open() == Window.OK) {
            Collection packages = dialog.getSelectedPackages();
            // The refill clears the current choice first, and then the new set is persisted to the
            // project.
            fillConfigurations(packages);
            MergedPackages.writeConfigurations(project, packages);
        }
    }

    public MetaPackageConfiguration onFirstChoiceChanged() {
        return selectedConfiguration;
    }

    final void selectConfiguration() {
        int index = configCombo.getSelectionIndex();
        // An index of -1 means nothing is selected and keeps the previous configuration. Choosing
        // the label entry yields whatever the map holds under that text, which is null unless a
        // configuration has the same name.
        if (index != -1) {
            String selectedElement = configCombo.getItem(index);
            selectedConfiguration = (MetaPackageConfiguration) configurations.get(selectedElement);
        }
    }
}
