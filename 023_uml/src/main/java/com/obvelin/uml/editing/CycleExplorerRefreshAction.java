/*
 * Toggles a boolean preference in the plugin's store and then refreshes the cycle explorer view.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.jface.preference.BooleanPropertyAction;

public class CycleExplorerRefreshAction extends BooleanPropertyAction
{
	private CycleExplorerView view;

	public CycleExplorerRefreshAction (CycleExplorerView view, String label, String propertyName)
			throws IllegalArgumentException
	{
		super (label, UMLPlugin.getDefault ().getPreferenceStore (), propertyName);
		this.view = view;
	}

	public void run ()
	{
		super.run ();
		// Runs after the inherited toggle, so the view refreshes with the new value.
		view.refresh ();
	}
}
