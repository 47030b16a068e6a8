/*
 * Supplies an abstract workbench preference page backed by the UML plugin's preference store and
 * laid out as one column of sections. createContents fixes the order: optional header, an options
 * group filled by the required addOptionContents, a basic group filled by addBasicContents,
 * optional extra contents, then the inherited editor loading and validity check.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PreferenceKeys;

import com.obvelin.uml.ObvelinPreferencePage;
import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public abstract class DiagramPreferencePage extends ObvelinPreferencePage
		implements PreferenceKeys, DiagramKeys, IWorkbenchPreferencePage {
	public DiagramPreferencePage() {
		super();

		// Set here and returned again by doGetPreferenceStore, so both paths give the page the
		// same plugin store.
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}
	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}
	protected Control createContents(Composite parent) {
		Composite body = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		body.setLayout(layout);

		addHeaderContents(body);

		// Created before the basic group, so the options section appears above it in the single
		// column.
		createOptionGroup(body);
		createBasicGroup(body);

		addExtraContents(body);

		// Runs after every hook, so anything the hooks created exists when editors are loaded and
		// validity is checked.
		loadEditors();
		updateValidity();
		return body;
	}

	/**
	 * add the header contents.
	 * 
	 * @param parent
	 *            the parent of the contents
	 */
	public void addHeaderContents(Composite parent) {

	}

	/**
	 * Add the extra contents.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	public void addExtraContents(Composite parent) {

	}

	/**
	 * Each text is fetched once, when the class is initialised.
	 */
	public static final String PRIMARY_GROUP_TEXT = Messages.getString(1493); 
	public static final String SECONDARY_GROUP_TEXT = Messages.getString(1492); 
	public static final String TERTIARY_GROUP_TEXT = Messages.getString(1496); 
	public static final String BASIC_GROUP_TEXT = Messages.getString(1519); 
	public static final String OPTION_GROUP_TEXT = Messages.getString(1520); 
	public static final String EXTRA_GROUP_TEXT = Messages.getString(1521); 
	
	protected void createBasicGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(BASIC_GROUP_TEXT);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The composite gets no layout here; the subclass filling it in addBasicContents decides
		// how its children are arranged.
		Composite c = new Composite(group, SWT.NONE);

		addBasicContents(c);
	}

	public void addBasicContents(Composite parent) {
	}

	protected void createOptionGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(SECONDARY_GROUP_TEXT);
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite c = new Composite(group, SWT.NONE);

		addOptionContents(c);
		
	}

	public abstract void addOptionContents(Composite composite);
	
	public void init(IWorkbench workbench) {

	}

	/**
	 * Writes straight into the plugin store instead of going through a field editor, so the value
	 * changes at the call rather than when the page is confirmed.
	 */
	protected void setBooleanPreference(String propertyKey, boolean value) {
		UMLPlugin.getDefault().getPreferenceStore()
				.setValue(propertyKey, value);
	}
}
