/*
 * Adds two controls to a diagram options wizard page: a check box, and a combo for choosing a
 * merged package configuration from the selected resource's project. Each time the page becomes
 * visible, loadConfigurations reads the merged packages from MetaPackageConfigurationStore.
 * populateConfigCombo then rebuilds both the combo and the name-to-configuration map and resets
 * the choice to the leading null entry. Picking an entry looks selectedConfiguration up in that
 * map. The edit button opens PackageConfigDialog, and an accepted result repopulates the combo and
 * is saved back to the store.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

public class ClassDiagramConfigPage extends DiagramOptionsPage {

	private Button useMergedConfigButton;
	private Combo configCombo;
	private Button editConfigButton;

	/**
	 * Maps each package name to its configuration, and combo items are looked up here by their
	 * text. Two configurations with the same package name therefore keep only the one put last.
	 */
	private final Map configurations = new HashMap();
	/**
	 * Null while the leading null entry is selected, which is also the state after every
	 * repopulation.
	 */
	private MetaPackageConfiguration selectedConfiguration;

	@Override
	public boolean anyOptionSelected() {
		if (super.anyOptionSelected()) {
			return true;
		}
		// If the inherited options select nothing, a checked box alone still counts as a selected
		// option.
		return useMergedConfigButton.getSelection();
	}

	public boolean onBaseChanged() {
		return useMergedConfigButton.getSelection();
	}

	@Override
	public void disableOptions() {
		super.disableOptions();
		useMergedConfigButton.setSelection(false);
		useMergedConfigButton.setEnabled(false);
	}

	@Override
	public void createExtraControls(Composite composite) {
		useMergedConfigButton = new Button(composite, SWT.CHECK);
		useMergedConfigButton.setText(Messages
				.getMessage(1603));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 5;
		useMergedConfigButton.setLayoutData(gridData);
		useMergedConfigButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event e) {
				checkLicense();
				getWizard().getContainer().updateButtons();
			}
		});

		Group configGroup = new Group(composite, SWT.NULL);
		configGroup
				.setText(ClassDiagramMessages.UML2ClassDiagramController_MERGED_CONFIGURATION);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		configGroup.setLayout(gridLayout);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 5;
		configGroup.setLayoutData(gridData2);

		configCombo = new Combo(configGroup, 1032);
		configCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
		configCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ClassDiagramConfigPage.handleConfigSelected(ClassDiagramConfigPage.this);
			}

		});

		editConfigButton = new Button(configGroup, SWT.NULL);
		editConfigButton
				.setText(ClassDiagramMessages.PackageConfigurationAction_LABEL);
		editConfigButton.setLayoutData(new GridData(GridData.FILL_BOTH));
		editConfigButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ClassDiagramConfigPage.handleEditConfigClicked(ClassDiagramConfigPage.this);
			}

		});

	}

	private void loadConfigurations() {
		// getSelectedResource is dereferenced without a check, so it must be non-null when the
		// page is shown. A resource with no project leaves the combo as it was.
		IProject iproject = getSelectedResource().getProject();
		if (iproject != null) {
			Collection collection = MetaPackageConfigurationStore
					.loadMergedPackages(iproject);
			populateConfigCombo(collection);
		}
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Reloading on every show rebuilds the combo from the store, which also drops any earlier
		// choice back to the null entry.
		if (visible) {
			loadConfigurations();
		}
		if (canEnableDetails())
			enableDetailOptions();
		else {
			disableDetailOptions();
		}

	}

	@Override
	public boolean canEnableDetails() {
		if (getSelectedElement().getElementType() != 3) {
			return true;
		}
		return false;
	}

	private void populateConfigCombo(Collection collection) {
		configurations.clear();
		configCombo.removeAll();

		List list = new ArrayList();
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			MetaPackageConfiguration metapackageconfiguration = (MetaPackageConfiguration) iterator.next();
			String s = metapackageconfiguration.getPackageName();
			list.add(s);
			configurations.put(s, metapackageconfiguration);
		}
		// Names are sorted before the null entry is inserted, so that entry always sits at index
		// 0. For example, configurations named B and A give the items [null entry, A, B].
		Collections.sort(list);
		configCombo.setItems((String[]) list.toArray(new String[list.size()]));
		configCombo.add(
				ClassDiagramMessages.UML2ClassDiagramController_CONFIGURATION_NULL,
				0);
		configCombo.select(0);
		// Reset by hand because a programmatic select does not fire the selection listener that
		// normally updates this field.
		selectedConfiguration = null;
	}

	private void editConfigurations() {
		IProject iproject = getSelectedResource().getProject();
		PackageConfigDialog packageconfigdialog = new PackageConfigDialog(
				iproject, configurations.values());
		// 0 is Window.OK. On cancel, both the combo and the stored configurations stay untouched.
		if (packageconfigdialog.open() == 0) {
			Collection collection = packageconfigdialog.getConfigurations();
			populateConfigCombo(collection);
			MetaPackageConfigurationStore.saveConfigurations(iproject,
					collection);
		}
	}

	public MetaPackageConfiguration getSelectedConfiguration() {
		return selectedConfiguration;
	}

	private void updateSelectedConfiguration() {
		// -1 means nothing is selected. The null entry's text is not a map key, so choosing it
		// sets selectedConfiguration to null.
		int i = configCombo.getSelectionIndex();
		if (i != -1) {
			String s = configCombo.getItem(i);
			selectedConfiguration = (MetaPackageConfiguration) configurations
					.get(s);
		}
	}

	public static void handleConfigSelected(
			ClassDiagramConfigPage classdiagramconfigpage) {
		classdiagramconfigpage.updateSelectedConfiguration();
	}

	public static void handleEditConfigClicked(
			ClassDiagramConfigPage classdiagramconfigpage) {
		classdiagramconfigpage.editConfigurations();
	}
}
