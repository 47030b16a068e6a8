package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page with a check tree of the dependency stereotypes a cycle search follows. The
 * stereotypes are grouped under their profile ("Standard", "Obvelin"), and all of them start
 * checked.
 */
public abstract class AbstractWizardPage extends WizardPage {

	/** Dependency stereotypes, in the order the diagram option pages list them. */
	private static final String[] TYPES = { "Standard::Derive", //$NON-NLS-1$
			"Obvelin::Implement", //$NON-NLS-1$
			"Standard::Instantiate", //$NON-NLS-1$
			"Standard::Create", //$NON-NLS-1$
			"Standard::Call", //$NON-NLS-1$
			"Standard::Send", //$NON-NLS-1$
			"Obvelin::Access", //$NON-NLS-1$
			"Obvelin::Import", //$NON-NLS-1$
	};

	private static final String SEPARATOR = "::"; //$NON-NLS-1$

	protected CheckboxTreeViewer treeViewer;

	protected AbstractWizardPage() {
		super(AbstractWizardPage.class.getName());
	}

	/**
	 * Creates the check tree of dependency stereotypes in the given parent.
	 */
	protected Composite createTreeArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		layoutData.horizontalSpan = ((GridLayout) parent.getLayout()).numColumns;
		composite.setLayoutData(layoutData);

		treeViewer = new CheckboxTreeViewer(composite, SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(new TypeTreeContentProvider());
		treeViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				String name = (String) element;
				int index = name.indexOf(SEPARATOR);
				return index < 0 ? name : name.substring(index + SEPARATOR.length());
			}
		});
		treeViewer.setInput(TYPES);
		treeViewer.expandAll();
		treeViewer.setAllChecked(true);
		treeViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				// Checking a profile checks all its stereotypes.
				treeViewer.setSubtreeChecked(event.getElement(), event.getChecked());
				setPageComplete(isPageComplete());
			}
		});
		return composite;
	}

	/**
	 * The checked stereotypes (profile nodes are left out).
	 */
	public List getSelectedElements() {
		List selected = new ArrayList();
		if (treeViewer == null) {
			return selected;
		}
		Object[] checked = treeViewer.getCheckedElements();
		for (int i = 0; i < checked.length; i++) {
			if (((String) checked[i]).indexOf(SEPARATOR) >= 0) {
				selected.add(checked[i]);
			}
		}
		return selected;
	}

	public boolean isPageComplete() {
		return allowsEmptySelection() || !getSelectedElements().isEmpty();
	}

	/**
	 * Whether the page may finish with no stereotype checked.
	 */
	protected boolean allowsEmptySelection() {
		return true;
	}

	/**
	 * Profiles are the roots, the stereotypes of a profile its children.
	 */
	private static class TypeTreeContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object inputElement) {
			List profiles = new ArrayList();
			for (int i = 0; i < TYPES.length; i++) {
				String profile = getParent(TYPES[i]).toString();
				if (!profiles.contains(profile)) {
					profiles.add(profile);
				}
			}
			return profiles.toArray();
		}

		public Object[] getChildren(Object parentElement) {
			List children = new ArrayList();
			for (int i = 0; i < TYPES.length; i++) {
				if (parentElement.equals(getParent(TYPES[i]))) {
					children.add(TYPES[i]);
				}
			}
			return children.toArray();
		}

		public Object getParent(Object element) {
			String name = (String) element;
			int index = name.indexOf(SEPARATOR);
			return index < 0 ? null : name.substring(0, index);
		}

		public boolean hasChildren(Object element) {
			return !Arrays.asList(TYPES).contains(element);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
}
