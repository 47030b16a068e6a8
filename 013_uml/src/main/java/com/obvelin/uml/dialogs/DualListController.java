/*
 * Drives two widget groups in a classifier properties dialog. One is a checkbox table of
 * SelectionState.elements whose select-all button shows checked, unchecked or mixed. The other is
 * a pair of list viewers between which the add and remove buttons move the selected items. The
 * same object listens for check changes, list selection changes, button clicks and table resizes,
 * and it serves as the table's content provider. The viewers, buttons and column must be passed to
 * their setters before the matching events arrive. getResult links the target list, in its order,
 * into a BaseComparator chain.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;

import java.util.HashSet;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class DualListController implements ICheckStateListener, ISelectionChangedListener, IStructuredContentProvider, ControlListener, SelectionListener {
	private CheckboxTableViewer checkViewer;

	/**
	 * Shared with the owning dialog. It holds the table elements, the comparator chain and the
	 * select-all button that updateState repaints.
	 */
	SelectionState selectionModel;

	private Button addButton;

	private Button removeButton;

	private ListViewer sourceViewer;

	private ListViewer targetViewer;

	/**
	 * The column that controlResized stretches to fill the table.
	 */
	private TableColumn column;

	/**
	 * Set to true until the first resize, which records initialWidth.
	 */
	private boolean firstResize;

	/**
	 * The column width at the first resize. The column is widened only when the table is wider
	 * than this.
	 */
	private int initialWidth;

	final ClassifierPropertiesDialog owner;

	/**
	 * Adds each model element to the table and checks the ones contained in targets. This does not
	 * update the select-all button; refresh() does that.
	 */
	public DualListController(ClassifierPropertiesDialog owner, CheckboxTableViewer tableViewer, HashSet targets, SelectionState model) {
		this.owner = owner;
		firstResize = true;
		this.checkViewer = tableViewer;
		this.selectionModel = model;
		for (int i = 0; i < this.selectionModel.elements.length; i++) {
			Object element = this.selectionModel.elements[i];
			this.checkViewer.add(element);
			if (targets.contains(element)) {
				this.checkViewer.setChecked(element, true);
			} else {
				this.checkViewer.setChecked(element, false);
			}
		}
	}

	/**
	 * refresh List Status
	 */
	public void refresh() {
		updateState();
	}

	public Object[] getElements(Object inputElement) {
		return selectionModel.elements;
	}

	/**
	 * Returns the model's comparator chain, or an empty array when there is no state or no model.
	 */
	public BaseComparator[] getModelElements() {
		if (selectionModel != null && selectionModel.model != null) {
			return selectionModel.model.getChain();
		}
		return new BaseComparator[0];
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		updateState();
	}

	/**
	 * Dispatches on the widget that fired. The select-all button copies its own new selection to
	 * every row. Add and remove move the current selection between the lists. Any other widget is
	 * ignored.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object source = e.data;
		if (e.widget == selectionModel.button) {
			setAllChecked(selectionModel.button.getSelection());
			return;
		} else if (e.widget == addButton) {
			moveToTarget();
			return;
		} else if (e.widget == removeButton) {
			moveToSource();
			return;
		}
	}

	/**
	 * Applies the state to every element, then recomputes the select-all button so it matches the
	 * rows.
	 */
	private void setAllChecked(boolean state) {
		for (int i = 0; i < selectionModel.elements.length; i++) {
			Object obj = selectionModel.elements[i];
			checkViewer.setChecked(obj, state);
		}
		updateState();
	}

	/**
	 * Scans all rows. If any row is checked, the button is selected, and it is drawn grey when
	 * some rows are also unchecked. If no row is checked, the button is cleared. The foreground is
	 * reset to black first so that a previous mixed state does not stay grey.
	 */
	private void updateState() {
		boolean checked = false;
		boolean uncheck = false;
		TableItem[] items = checkViewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			Object obj = items[i].getData();
			if (checkViewer.getChecked(obj)) {
				checked = true;
			} else {
				uncheck = true;
			}
		}
		selectionModel.button.setForeground(ColorConstants.black);
		if (checked) {
			selectionModel.button.setSelection(true);
			if (uncheck) {
				selectionModel.button.setForeground(ColorConstants.gray);
			}
		} else {
			selectionModel.button.setSelection(false);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		Object source = e.data;
	}

	public void setAddButton(Button addButton) {
		this.addButton = addButton;
	}

	public void setRemoveButton(Button removeButton) {
		this.removeButton = removeButton;
	}

	/**
	 * Either list's selection changing re-evaluates which move buttons apply.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		updateButtons();
	}

	/**
	 * Move selected items to target
	 */
	private void moveToTarget() {
		// Each selected item is removed from the source before it is added to the target, so an
		// item is never in both lists.
		StructuredSelection sourceSelection = (StructuredSelection) sourceViewer.getSelection();
		Object[] objs = sourceSelection.toArray();
		for (int i = 0; i < objs.length; i++) {
			sourceViewer.remove(objs[i]);
			targetViewer.add(objs[i]);
		}
		updateButtons();
	}

	/**
	 * Move selected items to source
	 */
	private void moveToSource() {
		StructuredSelection targetSelection = (StructuredSelection) targetViewer.getSelection();
		Object[] objs = targetSelection.toArray();
		for (int i = 0; i < objs.length; i++) {
			targetViewer.remove(objs[i]);
			sourceViewer.add(objs[i]);
		}
		updateButtons();
	}

	/**
	 * Update buttons via list status.
	 */
	private void updateButtons() {
		// A button is enabled only while its source list has a selection. After a move, the moved
		// items are no longer in the list they came from.
		if (sourceViewer.getSelection().isEmpty()) {
			addButton.setEnabled(false);
		} else {
			addButton.setEnabled(true);
		}

		if (targetViewer.getSelection().isEmpty()) {
			removeButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
		}
	}

	public void setSourceViewer(ListViewer sourceViewer) {
		this.sourceViewer = sourceViewer;
	}

	public void setTargetViewer(ListViewer targetViewer) {
		this.targetViewer = targetViewer;
	}

	public CheckboxTableViewer getCheckViewer() {
		return checkViewer;
	}

	/**
	 * get TargetViewer
	 * 
	 * @return ListViewer,which target items
	 */
	public ListViewer getTargetViewer() {
		return targetViewer;
	}

	/**
	 * Returns null when the target list is empty. A single item produces a fresh comparator from
	 * ModelElementUtils.create with its value. For two or more items, the chain is built in list
	 * order. For example, with A enabled, B disabled and C enabled, the result is clone(A) → B →
	 * clone(C) → null.
	 */
	public BaseComparator getResult() {
		int size = targetViewer.getList().getItemCount();
		if (size == 1) {
			return ModelElementUtils.create(((BaseComparator) targetViewer.getElementAt(0)).getValue());
		} else if (size > 0) {
			// Enabled items are cloned before linking. Disabled items are linked as they are, so
			// setNext changes the very objects held in the viewer.
			BaseComparator result = (BaseComparator) targetViewer.getElementAt(0);
			if (result.isEnabled()) {
				result = (BaseComparator) result.clone();
			}
			BaseComparator temp = result;
			for (int i = 1; i < size; i++) {
				BaseComparator selected = (BaseComparator) targetViewer.getElementAt(i);
				if (selected.isEnabled()) {
					selected = (BaseComparator) selected.clone();
					temp.setNext(selected);
				} else {
					temp.setNext(selected);
				}
				temp = selected;
			}
			// Ends the chain so that no stale link from an earlier call or an earlier order
			// remains.
			temp.setNext(null);
			return result;
		}
		return null;
	}

	public void controlMoved(ControlEvent e) {
	}

	/**
	 * Fits the column to the table while the table is wider than the width recorded at the first
	 * resize. For example, with an initial width of 120 and a table 300 wide, the column becomes
	 * 295.
	 */
	public void controlResized(ControlEvent e) {
		if (firstResize) {
			initialWidth = column.getWidth();
			firstResize = false;
		}
		Point bounds = column.getParent().getSize();
		if (bounds.x > initialWidth) {
			column.setWidth(bounds.x - 5);
		}
	}

	public void setColumn(TableColumn column) {
		this.column = column;
	}
}
