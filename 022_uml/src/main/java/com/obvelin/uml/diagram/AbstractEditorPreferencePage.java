/*
 * Builds a preference page on the plugin's preference store: the constructor and
 * doGetPreferenceStore both use the UMLPlugin store. createContents lays out an info panel, then a
 * titled group whose controls subclasses supply through createGroupContents. The inherited
 * loadEditors and updateValidity are called only after the subclass has filled the group, so
 * anything they act on must exist by then.
 */
package com.obvelin.uml.diagram;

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

public abstract class AbstractEditorPreferencePage extends
		ObvelinPreferencePage implements DiagramConstants {

	public static final String FIRST_LABEL = Messages.getMessage(1537);
	public static final String SECOND_LABEL = Messages.getMessage(1538);
	public static final String GROUP_TITLE = Messages.getMessage(1539);

	public AbstractEditorPreferencePage() {
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	public IPreferenceStore doGetPreferenceStore() {
		return UMLPlugin.getDefault().getPreferenceStore();
	}

	public Control createContents(Composite parent) {

		parent.setLayout(new GridLayout());
		InfoPanelBuilder.buildInfoPanel(parent);

		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		panel.setLayout(layout);

		Group group = new Group(panel, SWT.NONE);
		group.setText(GROUP_TITLE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A vertical FillLayout gives each control the subclass adds an equal share of the group's
		// height, stacked top to bottom.
		FillLayout groupLayout = new FillLayout(SWT.VERTICAL);
		group.setLayout(groupLayout);

		createGroupContents(group);

		loadEditors();
		updateValidity();

		// The inner panel is returned, not parent, although parent's layout was also replaced
		// above.
		return panel;
	}

	public void init(IWorkbench workbench) {
		// Empty implementation
	}

	public abstract void createGroupContents(Composite parent);
}
