/*
 * Shows the available package names as a check list and returns the user's choice on OK. The
 * result is either the checked names or, in wildcard mode, one "name.*" pattern per package that
 * was checked when wildcard mode was switched on. Ticking the wildcard box also checks the child
 * packages of each checked package and records them in expandedPackages and packageGroups;
 * clearing it unchecks those children again. Each user check change re-evaluates the OK button,
 * which stays disabled with an error while nothing is checked.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;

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
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.internal.ide.dialogs.SimpleListContentProvider;

public class NewPackageListDialog extends TitleAreaDialog {

	/**
	 * Package names shown as rows; expandPackages casts each checked row to String, so entries are
	 * expected to be strings.
	 */
	private Collection availablePackages;

	/**
	 * Null until OK is pressed; getSelectedPackages reports an empty set until then.
	 */
	private Collection selectedPackages;

	private CheckboxTableViewer viewer;

	private Button wildcardButton;

	private boolean wildcard;

	/**
	 * Holding the sub packages of each packages if they exist. For example, the
	 * <br>
	 * packageGrounp may be like: <br>
	 * 					
	 * <ul>
	 *  
	 * <li>PackageKey:org.eclipse.core.resources </li>
	 *  
	 * <li>PackageValue:org.eclipse.core.resources.mapping </li>
	 *  
	 * <li>PackageValue:org.eclipse.core.resources.referances </li>
	 * </ul>
	 */
	private Map packageGroups = new HashMap();

	/**
	 * Child packages checked by the last wildcard pass, minus the packages that were already
	 * checked, so uncheckAll removes just these.
	 */
	private Set expandedPackages = new HashSet();

	private static final int HEIGHT_HINT = 250;

	private static final int WIDTH_HINT = 300;

	public NewPackageListDialog(Collection availablePackages) {
		super(UMLPlugin.getActiveShell());
		this.availablePackages = availablePackages;
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		viewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
		GridData tableGridData = new GridData(GridData.FILL_BOTH);
		
		tableGridData.heightHint = HEIGHT_HINT;
		tableGridData.widthHint = WIDTH_HINT;
		viewer.getTable().setLayoutData(tableGridData);
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return element == null ? "" : element.toString(); //$NON-NLS-1$
			}

			public Image getImage(Object element) {
				return DiagramImages.getImage(DiagramImages.packageObjIcon);
			}
		});
		SimpleListContentProvider provider = new SimpleListContentProvider();

		provider.setElements(availablePackages.toArray());
		viewer.setContentProvider(provider);
		// The input object is only a placeholder; the rows come from the elements handed to the
		// provider.
		viewer.setInput(new Object());

		viewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateOkButton();
			}
		});

		wildcardButton = new Button(composite, SWT.CHECK);
		wildcardButton
				.setText(ClassDiagramMessages.NewPackageListDialog_B_USEWILDCARD);
		wildcardButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (wildcardButton.getSelection()) {
					checkAll();
				} else {
					uncheckAll();
				}
			}
		});

		// With nothing to offer, the table and wildcard box are disabled and an error is shown
		// instead.
		if (availablePackages.isEmpty()) {
			viewer.getTable().setEnabled(false);
			wildcardButton.setEnabled(false);
			setErrorMessage(ClassDiagramMessages.NewPackageListDialog_ERROR_MSG_NOMOREPACKEGES);
		}
		return composite;
	}

	private void checkAll() {
		List newSelected = new ArrayList();
		Object selected[] = getCheckedElements();
		newSelected.addAll(Arrays.asList(selected));

		// Ticking the box with nothing checked leaves nothing to expand, so the box is cleared
		// again and wildcard mode stays off.
		if (selected.length == 0) {
			wildcardButton.setSelection(false);
			return;
		}
		
		// Example: with a checked and its children a.b and a.c, the rows a, a.b and a.c end up
		// checked, packageGroups maps a to its children and expandedPackages keeps a.b and a.c.
		packageGroups.clear();
		expandPackages(selected);
		newSelected.addAll(expandedPackages);
		
		// Remove the selected packages from the expanded set
		expandedPackages.removeAll(Arrays.asList(selected));
		
		viewer.setCheckedElements(newSelected.toArray());
		setWildcard(true);
	}

	private void expandPackages(Object[] selected) {
		for (int i = 0; i < selected.length; i++) {
			String element = (String) selected[i];

			Collection children = JavaProjectPackages.getChildPackages(element,
					availablePackages);

			if (children != null) {
				expandedPackages.addAll(children);
			}
			// Each checked package becomes a group key even when it has no children, so it still
			// yields a pattern on OK.
			packageGroups.put(element, children);
		}
	}

	private void uncheckAll() {
		Object selected[] = getCheckedElements();
		List newSelected = new ArrayList(Arrays.asList(selected));
		
		// Only the packages added by the wildcard pass are unchecked; rows the user checked stay
		// checked.
		newSelected.removeAll(expandedPackages);
		viewer.setCheckedElements(newSelected.toArray());
		// The expanded packages are dropped, so a later wildcard pass starts fresh (checkAll
		// clears packageGroups itself before filling it).
		expandedPackages.clear();
		setWildcard(false);
	}

	private void updateOkButton() {
		if (getCheckedElements().length == 0) {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			setErrorMessage(ClassDiagramMessages.NewPackageListDialog_ERROR_MSG_NOSELECTED);
		} else {
			setErrorMessage(null);
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		}
	}

	/**
	 * The result is computed before super.okPressed closes the dialog, while the viewer can still
	 * be read.
	 */
	public void okPressed() {
		updateResult(Arrays.asList(getCheckedElements()));
		super.okPressed();
	}

	private Object[] getCheckedElements() {
		return viewer.getCheckedElements();
	}

	public Collection getSelectedPackages() {
		if (selectedPackages == null) {
			return Collections.EMPTY_SET;
		}
		return selectedPackages;
	}

	private void updateResult(Collection selected) {
		Set newSelectedPackages = new HashSet();
		
		// In wildcard mode the current check state is not read: the result holds key.* for each
		// packageGroups key, so in the example above it is just a.*.
		if (isWildcard()) {
			Iterator entries = packageGroups.keySet().iterator();
			while (entries.hasNext()) {
				String key = (String) entries.next();
				newSelectedPackages.add(new StringBuilder().append(key).append(
						".*").toString());
			}
		} else {
			newSelectedPackages.addAll(selected);
		}
		selectedPackages = newSelectedPackages;
	}

	private void setWildcard(boolean useWildcard) {
		this.wildcard = useWildcard;
	}

	public boolean isWildcard() {
		return wildcard;
	}
}
