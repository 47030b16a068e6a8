/*
 * Provides an abstract preference page, bound to the UML plugin's store, that puts every display
 * option a subclass supplies into one titled group. createContents builds the group, hands it to
 * addDisplayOptions, then runs the inherited editor loading and validity check.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public abstract class DisplayOptionsPreferencePage extends
		ObvelinPreferencePage implements DisplayOptionKeys {

	public static final String GENERAL_TITLE = Messages.getString(1537);
	public static final String APPEARANCE_TITLE = Messages.getString(1538);
	protected static final String GROUP_TITLE = Messages.getString(1539);

	public DisplayOptionsPreferencePage() {
		super();

		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	protected Control createContents(Composite parent) {
		// Replaces whatever layout the parent had with a default GridLayout before the page's own
		// composite is added.
		parent.setLayout(new GridLayout());
		PageStyler.style(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		Group group = new Group(composite, SWT.NONE);
		group.setText(GROUP_TITLE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A vertical FillLayout gives each control the subclass adds an equal-height row across
		// the group's width.
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;
		group.setLayout(fillLayout);
		addDisplayOptions(group);

		loadEditors();
		updateValidity();
		// Returns the inner composite, not the parent, as the page's control.
		return composite;
	}

	public abstract void addDisplayOptions(Composite parent);

	
	public void init(IWorkbench workbench) {
		
	}

}
