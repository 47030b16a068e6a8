package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

public class ListTreeToggleAction extends AbstractCycleAction {

	/** The tooltip shown while the tree mode is active */
	private static final String TIP_TREE = Messages.get(1657);

	/** The tooltip shown while the list mode is active */
	private static final String TIP_LIST = Messages.get(1658);
	/**
	 * Starts in tree mode. The icon and tooltip always follow this flag.
	 */
	private boolean showingTree = true;

	/**
	 * Create an instance
	 * @param view
	 */
	public ListTreeToggleAction(CycleExplorerView view) {
		super(view);
		updateImageAndTooltip();
	}

	private void updateImageAndTooltip() {
		setImageDescriptor(showingTree ? PluginImages.TREE_ICON
				: PluginImages.LIST_ICON);
		setToolTipText(showingTree ? TIP_TREE : TIP_LIST);
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		CycleTreeContentProvider contentProvider = getView()
				.getContentProvider();
		// The content provider listens only while the mode notification is fired. It is removed
		// afterwards, so repeated runs never leave it registered.
		addPropertyChangeListener(contentProvider);
		showingTree = !showingTree;
		updateImageAndTooltip();
		notifyViewMode(showingTree ? "display cycle as a tree" : "Display cycle as a list"); //$NON-NLS-1$ //$NON-NLS-2$
		getView().refresh();
		removePropertyChangeListener(contentProvider);
	}
}
