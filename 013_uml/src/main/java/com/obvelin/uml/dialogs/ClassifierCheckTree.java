/*
 * Shows the members or classifiers of a set of VisibilityGroup2 wrappers in a checkbox tree and
 * keeps each wrapper's selected items in step with the check marks. The constructor maps each
 * wrapper's model element to its wrapper and hands that map to the content provider. It sets the
 * initial checks before it registers itself as the check listener. Later check events go either to
 * checkElement, which selects or clears a whole classifier, or to updateNamespace, which toggles
 * one member and recomputes its owner's checked and grayed state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

class ClassifierCheckTree extends Composite implements ICheckStateListener {

	// The elements to be affected.
	private Collection items;

	private CheckboxTreeViewer treeViewer;

	// We keep this map so that we can access
	// and update an item corresponding to an element
	private HashMap elementMap = new HashMap();

	final ModifierDialog page;

	public ClassifierCheckTree(ModifierDialog page, Composite parent,
			GridData gridData, Collection items) {
		super(parent, SWT.NONE);
		this.page = page;
		this.items = items;
		setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		setLayout(gridLayout);

		Tree tree = new Tree(this, SWT.CHECK | SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.BORDER);
		GridData gridData1 = new GridData(GridData.FILL_BOTH);
		gridData1.widthHint = 100;
		gridData1.heightHint = 300;
		tree.setLayoutData(gridData1);
		treeViewer = new CheckboxTreeViewer(tree);

		// The label provider comes from the first wrapper only; with no items, none is set here.
		if (!items.isEmpty()) {
			VisibilityGroup2 wrapper = (VisibilityGroup2) items.iterator()
					.next();
			treeViewer.setLabelProvider(wrapper.getPreferenceSource());
		}
		treeViewer.setSorter(new LabelTextSorter());
		for (Object obj : items) {
			VisibilityGroup2 wrapper = (VisibilityGroup2) obj;
			elementMap.put(wrapper.getEditModel().getModelElement(), wrapper);
		}
		treeViewer
				.setContentProvider(new ClassifierTreeContentProvider(page, elementMap));
		// Initial checks need the content provider already set and are applied before the listener
		// is added.
		initChecks();
		treeViewer.addCheckStateListener(this);
	}

	/**
	 * @see ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		Object element = event.getElement();
		boolean checked = event.getChecked();
		// A classifier that keys a wrapper is toggled as a whole; anything else, including a
		// classifier that is not a key, is handled as a member of its owning namespace.
		if (element instanceof Classifier) {
			if (elementMap.containsKey(element)) {
				checkElement(element, checked);
			} else {
				updateNamespace(element, checked);
			}
		} else {
			updateNamespace(element, checked);
		}
	}

	private void initChecks() {
		// Only one Classifier: show its items in the tree
		// and check the selected ones
		if (items.size() == 1) {
			VisibilityGroup2 wrapper = (VisibilityGroup2) items.iterator().next();
			Object[] availableItems = wrapper.getItems();
			treeViewer.setInput(availableItems);
			Object[] checked = wrapper.getSelectedItems();
			for (int i = 0, count = checked.length; i < count; i++) {
				treeViewer.setChecked(checked[i], true);
			}
		}
		// Multiple Classifiers: show classifiers in the tree
		// and check/uncheck them
		else {
			ArrayList classifiers = new ArrayList();
			for (Object obj : items) {
				VisibilityGroup2 wrapper = (VisibilityGroup2) obj;
				classifiers.add(wrapper.getEditModel().getModelElement());
			}
			treeViewer.setInput(classifiers);

			// Mark those Classifiers containing checked items
			for (Object obj : items) {
				VisibilityGroup2 wrapper = (VisibilityGroup2) obj;
				Object classifier = wrapper.getEditModel().getModelElement();
				Object[] checked = wrapper.getSelectedItems();
				int itemsCount = checked.length;
				int availableItemsCount = wrapper.getItems().length;
				// Gray marks a partial selection: with 5 available and 2 selected the classifier
				// is checked and grayed, with 0 it is neither, and with 5 it is checked but not
				// grayed.
				treeViewer
						.setGrayed(classifier, itemsCount != 0
								&& itemsCount != availableItemsCount);
				treeViewer.setChecked(classifier, itemsCount > 0);
				for (int i = 0, count = checked.length; i < count; i++) {
					treeViewer.setChecked(checked[i], true);
				}
			}
		}

	}

	/**
	 * Checks or unchecks the classifier's whole subtree and clears its gray state, then sets the
	 * wrapper's selection to all of its items or to none.
	 */
	private void checkElement(Object element, boolean checked) {
		treeViewer.setSubtreeChecked(element, checked);
		treeViewer.setGrayed(element, false);
		VisibilityGroup2 wrapper = (VisibilityGroup2) elementMap.get(element);
		if (checked) {
			wrapper.setItems(wrapper.getItems());
		} else {
			wrapper.setItems(ArrayConstants.EMPTY_OBJECT_ARRAY);
		}
	}

	/**
	 * Finds the member's owning namespace through HelperFactory and looks up that namespace's
	 * wrapper. It adds or removes the member, then recomputes the namespace's marks from the
	 * wrapper's counts. The element must be a NamedElement.
	 */
	private void updateNamespace(Object element, boolean checked) {
		NamedElement attributeToOperation = (NamedElement) element;
		Namespace namespace = HelperFactory.namespace
				.getNamespace(attributeToOperation);
		VisibilityGroup2 wrapper = (VisibilityGroup2) elementMap.get(namespace);
		if (checked) {
			wrapper.addItem(attributeToOperation);
		} else {
			wrapper.removeItem(attributeToOperation);
		}
		Object[] itemsInWrapper = wrapper.getItems();
		int itemCount = itemsInWrapper.length;
		int selectedItemCount = wrapper.getSelectedItems().length;
		treeViewer.setChecked(namespace, selectedItemCount > 0);
		// Grayed only for a partial selection: with 3 items and 1 selected it is grayed, while 0
		// or 3 selected leaves it plain.
		treeViewer.setGrayed(namespace, !(selectedItemCount == 0 || itemCount == selectedItemCount));
	}
}
