/*
 * Shows the given packages as a checklist and returns the user's choice after OK. A wildcard box
 * also checks the subpackages of each checked package and records which ones it added, so that
 * clearing the box unchecks only those. A check listener keeps OK enabled only while something is
 * checked.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.internal.ide.dialogs.SimpleListContentProvider;

/**
 * Dialog showing a list of packages
 */
public class PackageListDialog extends TitleAreaDialog {
	private CheckboxTableViewer viewer;
	private Collection elements;
	/**
	 * Keys are the packages that were checked when the wildcard was last applied, each mapped to
	 * its subpackages, which may be null.
	 */
	private Map packageMap = new HashMap();
	/**
	 * Packages checked only by the wildcard expansion, never the ones the user checked.
	 */
	private Set selectedPackageSet = new HashSet();
	/**
	 * Package-visible because WildcardSelectionListener reads its selection.
	 */
	Button wildcardButton;
	private Collection selectedPackages;

	private static final int HINT_HEIGHT = 250;
	private static final int HINT_WIDTH = 300;

	public PackageListDialog(Collection packages) {
		super(UMLPlugin.getActiveWorkbenchShell());
		this.elements = packages;
	}

	protected Control createDialogArea(Composite parent) {
		Composite root = (Composite) super.createDialogArea(parent);

		viewer = CheckboxTableViewer.newCheckList(root, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = HINT_HEIGHT;
		data.widthHint = HINT_WIDTH;
		viewer.getTable().setLayoutData(data);
		viewer.setLabelProvider(new PackageLabelProvider(this));
		SimpleListContentProvider provider = new SimpleListContentProvider();
		provider.setElements(elements.toArray());
		viewer.setContentProvider(provider);
		// The viewer asks its content provider for rows only once an input is set; the rows
		// themselves come from setElements above.
		viewer.setInput(new Object());
		viewer.addCheckStateListener(new PackageCheckStateListener(this));

		wildcardButton = new Button(root, SWT.CHECK);
		wildcardButton
				.setText(ClassDiagramMessages.NewPackageListDialog_B_USEWILDCARD);
		wildcardButton.addSelectionListener(new WildcardSelectionListener(this));

		// With no packages the list and wildcard box are disabled, and an error message explains
		// why.
		if (elements.isEmpty()) {
			viewer.getTable().setEnabled(false);
			wildcardButton.setEnabled(false);
			setErrorMessage(ClassDiagramMessages.NewPackageListDialog_ERROR_MSG_NOMOREPACKEGES);
		}
		return root;
	}

	/**
	 * Also checks every subpackage of the checked packages. When nothing is checked, it clears the
	 * box again and leaves the wildcard flag unchanged.
	 */
	final void checkAllPackages() {
		List result = new ArrayList();
		Object[] checked = getCheckedPackages();
		result.addAll(Arrays.asList(checked));
		if (checked.length == 0) {
			wildcardButton.setSelection(false);
			return;
		}
		// Cleared so that its keys are only the packages checked now.
		packageMap.clear();
		loadPackageEntries(checked);
		result.addAll(selectedPackageSet);
		// Example: the user checked "a" and its subpackages are "a.b" and "a.c". The viewer then
		// checks a, a.b and a.c, and this set keeps {a.b, a.c}, whether or not the lookup also
		// returned "a".
		selectedPackageSet.removeAll(Arrays.asList(checked));
		viewer.setCheckedElements(result.toArray());
		setWildcardSelected(true);
	}

	private void loadPackageEntries(Object[] checked) {
		for (int i = 0; i < checked.length; i++) {
			String packageName = (String) checked[i];
			Collection selection = ProjectPackages.getSubpackagesIn(
					packageName, elements);

			// A null lookup adds nothing here, but the package is still recorded as a key below.
			if (selection != null)
				selectedPackageSet.addAll(selection);
			packageMap.put(packageName, selection);
		}
	}

	final void uncheckAllPackages() {
		Object[] checked = getCheckedPackages();
		List result = new ArrayList(Arrays.asList(checked));
		// Example: if a, a.b and x are checked and the set holds {a.b}, then a and x stay checked.
		result.removeAll(selectedPackageSet);
		selectedPackageSet.clear();

		viewer.setCheckedElements(result.toArray());
		setWildcardSelected(false);
	}

	final void updateButtons() {
		if (getCheckedPackages().length == 0) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			setErrorMessage(ClassDiagramMessages.NewPackageListDialog_ERROR_MSG_NOSELECTED);
		} else {
			setErrorMessage(null);
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
	}

	protected void okPressed() {
		setSelectedPackages(Arrays.asList(getCheckedPackages()));
		super.okPressed();
	}

	private Object[] getCheckedPackages() {
		return viewer.getCheckedElements();
	}

	public Collection getSelectedPackages() {
		if (selectedPackages == null) {
			// Empty until OK is pressed.
			return Collections.EMPTY_SET;
		}
		return selectedPackages;
	}

	private void setSelectedPackages(Collection packages) {
		Set newSet = new HashSet();
		// With the wildcard on, the packages argument is not used. The result is each packageMap
		// key with ".*" appended, so {"a" -> ...} gives {"a.*"}.
		if (isWildcardSelected()) {
			for (Iterator iter = packageMap.keySet().iterator(); iter.hasNext();) {
				String pack = (String) iter.next();
				newSet.add(pack + ".*"); //$NON-NLS-1$
			}

		} else {
			newSet.addAll(packages);
		}
		selectedPackages = newSet;
	}

	/**
	 * Set only by checkAllPackages and uncheckAllPackages, and it decides the form of the result
	 * on OK.
	 */
	private boolean wildcardSelected;

	private void setWildcardSelected(boolean wildcard) {
		this.wildcardSelected = wildcard;
	}

	public boolean isWildcardSelected() {
		return wildcardSelected;
	}
}
