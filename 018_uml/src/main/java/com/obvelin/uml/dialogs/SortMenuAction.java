/*
 * Drop-down toolbar action that chooses how the cycle explorer's viewer is sorted. getMenu builds
 * and caches one menu per view mode, usual or reverse, and each item's listener calls
 * applySortKey. applySortKey maps the key plus the inherited filterEnabled flag to a ViewerSorters
 * constant and hands it to applySorter, which installs it on the view's viewer. Running the action
 * re-applies the remembered key after the superclass run. The view is added as a property listener
 * at construction and removed in dispose.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class SortMenuAction extends SorterFilterAction implements IMenuCreator {

	private Menu menu;

	MenuItem sortByNameItem;

	MenuItem sortBySubCyclesItem;

	MenuItem sortByCycleSizeItem;

	MenuItem sortByCycleNumbersItem;

	/**
	 * This key is remembered across menu rebuilds and mode switches so that run can re-apply the
	 * last choice. It starts as sort by name.
	 */
	private String currentSortKey = SORT_BY_NAME;

	/** constant for sorting by name. */
	public static final String SORT_BY_NAME = "sort.name"; //$NON-NLS-1$

	/** constant for sorting by sub cycles number. */
	public static final String SORT_BY_SUBCYCLES_SIZE = "sort.subcycles.size"; //$NON-NLS-1$

	/** constant for sorting by cycle size. */
	public static final String SORT_BY_CYCLE_SIZE = "sort.cycle.size"; //$NON-NLS-1$

	/** constant for sorting by cycle numbers in reverse mode. */
	public static final String SORT_BY_CYCLE_NUMBERS_REVERSE = "sort.cycle.numbers(reverse mode)"; //$NON-NLS-1$

	/** The usual menu. */
	private Menu usualMenu;

	/** The reverse menu. */
	private Menu reverseMenu;

	/**
	 * Create an instance
	 * @param view the cycle explorer view
	 */
	public SortMenuAction(CycleExplorerView view) {
		super(view, IAction.AS_DROP_DOWN_MENU);
		setMenuCreator(this);
		// Registering the view here lets it receive the "message box changed" events that
		// applySorter fires.
		addPropertyChangeListener(view);
	}

	/**
	 * @see org.eclipse.jface.action.IMenuCreator#dispose()
	 */
	public void dispose() {
		// Both cached menus are disposed, and all menu and item fields are cleared with them.
		if (usualMenu != null) {
			usualMenu.dispose();
		}
		if (reverseMenu != null) {
			reverseMenu.dispose();
		}
		menu = null;
		usualMenu = null;
		reverseMenu = null;
		sortByNameItem = null;
		sortBySubCyclesItem = null;
		sortByCycleSizeItem = null;
		sortByCycleNumbersItem = null;
		removePropertyChangeListener(getView());
	}

	/**
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(Control)
	 */
	public Menu getMenu(Control parent) {
		// The view's mode decides which cached menu is returned. For example, the first call in
		// usual mode builds usualMenu, and a later call in reverse mode builds reverseMenu;
		// neither menu is rebuilt afterwards.
		final boolean usual = getView().isUseUsualMode();

		if (usual && usualMenu == null) {
			usualMenu = createSortMenu(parent, usual);
		}
		if (!usual && reverseMenu == null) {
			reverseMenu = createSortMenu(parent, usual);
		}
		if (usual) {
			menu = usualMenu;
			// The item fields are re-pointed at the menu being returned, because creating the
			// other menu may have overwritten them. Indices follow creation order: name is 0, then
			// cycle size is 1 and sub-cycles is 2 in usual mode, or cycle numbers is 1 in reverse
			// mode.
			sortByCycleSizeItem = menu.getItem(1);
			sortBySubCyclesItem = menu.getItem(2);
		} else {
			menu = reverseMenu;
			sortByCycleNumbersItem = menu.getItem(1);
		}
		sortByNameItem = menu.getItem(0);
		return menu;
	}

	/**
	 * The name item is always added. Usual mode adds cycle size and sub-cycle items, reverse mode
	 * adds the cycle-number item. The item fields refer to the menu shown most recently.
	 */
	private Menu createSortMenu(Control parent, boolean usual) {
		Menu menu = new Menu(parent);

		sortByNameItem = new MenuItem(menu, SWT.RADIO);
		sortByNameItem.setText(CycleMessages.FormContentOutlinePage_Soring_By_Names);
		sortByNameItem.addSelectionListener(new SortByNameListener(this));

		if (usual) {
			sortByCycleSizeItem = new MenuItem(menu, SWT.RADIO);
			sortByCycleSizeItem
					.setText(CycleMessages.FormContentOutlinePage_Soring_By_cycle_size);
			sortByCycleSizeItem
					.addSelectionListener(new SortByCycleSizeListener(this));

			sortBySubCyclesItem = new MenuItem(menu, SWT.RADIO);
			sortBySubCyclesItem.setText("Sort by numbers of sub cycles"); //$NON-NLS-1$
			sortBySubCyclesItem
					.addSelectionListener(new SortBySubCyclesListener(this));
		} else {
			sortByCycleNumbersItem = new MenuItem(menu, SWT.RADIO);
			sortByCycleNumbersItem.setText("Sort by numbers of cycles"); //$NON-NLS-1$
			sortByCycleNumbersItem
					.addSelectionListener(new SortByCycleNumbersListener(this));
		}

		// A newly built menu always starts with the name item checked, whatever currentSortKey
		// holds.
		sortByNameItem.setSelection(true);

		return menu;
	}

	/**
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Menu)
	 */
	public Menu getMenu(Menu parent) {
		// No submenu form is offered; only the control-parent variant builds a menu.
		return null;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// The inherited run executes first, so the stored key is then re-applied with whatever
		// value filterEnabled has afterwards.
		super.run();
		applySortKey(currentSortKey);
	}

	/**
	 * Applies the new sort key
	 */
	final void applySortKey(String sortKey) {
		if (sortKey.equals(SORT_BY_NAME)) {
			// filterEnabled picks the reverse or descending twin of each sorter. For example,
			// SORT_BY_NAME gives REVERSE_NAME_SORTER when filterEnabled is true and NAME_SORTER
			// when it is false.
			sorter = filterEnabled ? ViewerSorters.REVERSE_NAME_SORTER
					: ViewerSorters.NAME_SORTER;
		} else if (sortKey.equals(SORT_BY_CYCLE_SIZE)) {
			sorter = filterEnabled ? ViewerSorters.REVERSE_GROUP_INDEX_SORTER
					: ViewerSorters.GROUP_INDEX_SORTER;
		} else if (sortKey.equals(SORT_BY_SUBCYCLES_SIZE)) {
			sorter = filterEnabled ? ViewerSorters.GROUP_SIZE_DESC_SORTER
					: ViewerSorters.GROUP_SIZE_SORTER;
		} else if (sortKey.equals(SORT_BY_CYCLE_NUMBERS_REVERSE)) {
			sorter = filterEnabled ? ViewerSorters.CHILD_COUNT_DESC_SORTER
					: ViewerSorters.CHILD_COUNT_SORTER;
		}
		// An unknown key leaves the previous sorter in place but is still stored as the current
		// key.
		currentSortKey = sortKey;
		applySorter(sorter);
	}

	protected void applySorter(ViewerSorter newSorter) {
		// A null sorter falls back to reverse name order.
		if (newSorter == null) {
			newSorter = ViewerSorters.REVERSE_NAME_SORTER;
		}
		// Two events bracket the viewer update: the first carries "show sorter" as its new value
		// and the second carries null.
		firePropertyChange("message box changed", //$NON-NLS-1$
				null, "show sorter"); //$NON-NLS-1$
		getView().getViewer().setSorter(newSorter);
		firePropertyChange("message box changed", //$NON-NLS-1$
				null, null);
	}
}
