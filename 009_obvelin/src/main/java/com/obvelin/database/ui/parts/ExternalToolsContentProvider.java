package com.obvelin.database.ui.parts;

import com.obvelin.uml.database.CaseInsensitiveViewerSorter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * A content provider for the list of external tools
 */
public class ExternalToolsContentProvider implements IStructuredContentProvider {

	/**
	 * Mirror of the viewer's elements; every change updates both so they stay in step.
	 */
	protected List items = new ArrayList();

	protected TableViewer viewer;

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		return items.toArray(new Object[items.size()]);
	}

	/**
	 * One sorter instance shared by all providers.
	 */
	private static ViewerSorter sorter = new CaseInsensitiveViewerSorter();

	/*
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * Adds the element to the model
	 */
	public void addItem(Object element) {
		// Elements already present (by equals) are ignored, so neither list shows one twice.
		if (items.contains(element))
			return;
		
		items.add(element);
		viewer.add(element);
	}

	/*
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		// Rebinding resets the model. Input must be a List or an Object array; its elements are
		// copied, so later changes to the input are not seen.
		this.viewer = (TableViewer) v;
		this.viewer.setSorter(getSorter());
		items.clear();
		if (newInput == null)
			return;
		List list = (newInput instanceof List) ? ((List) newInput) : Arrays
				.asList((Object[]) newInput);
		items.addAll(list);
	}

	/**
	 * Returns the sorter used for this model
	 */
	protected ViewerSorter getSorter() {
		return sorter;
	}

	/**
	 * Removes the element in the model.
	 */
	public void removeItem(Object element) {
		items.remove(element);
		viewer.remove(element);
	}

	/**
	 * Removes all elements in the selection from the model.
	 */
	public void removeSelection(IStructuredSelection selection) {
		Object[] elements = selection.toArray();
		items.removeAll(Arrays.asList(elements));
		viewer.remove(elements);
	}
}
