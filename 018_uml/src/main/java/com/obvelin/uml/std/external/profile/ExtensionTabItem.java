package com.obvelin.uml.std.external.profile;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * A tab of an element property dialog. The built-in tabs and the tabs that profiles contribute
 * through their fragments implement it.
 */
public interface ExtensionTabItem {

	/**
	 * Creates the tab in the folder. The tab tells the notifier of every change the user makes.
	 */
	public TabItem create(ModelDataHolder data, TabFolder tabFolder,
			ExtensionTabItemNotifier notifier, boolean readOnly);

	/**
	 * Fills the widgets from the model data.
	 */
	public void read();

	/**
	 * Writes the widget values back to the model data.
	 */
	public void save();

	/**
	 * @return the status of the tab; an ERROR status keeps the dialog from completing.
	 */
	public IStatus canPerformCompletion();

	/**
	 * Called for each visible tab when the dialog completes, before the changes are applied.
	 */
	public void beforeCompletion();

	/**
	 * @return the stereotype the tab belongs to, or null for a tab shown whatever the stereotype.
	 */
	public String getAssociatedStereotype();

	/**
	 * @return the id that tells two tabs apart in a dialog.
	 */
	public String getId();

	public void dispose();
}
