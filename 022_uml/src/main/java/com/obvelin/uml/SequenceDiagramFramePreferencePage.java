/*
 * A preference page holding one checkbox for the automatic frame mode of sequence diagrams, stored
 * in the plugin preference store. createContents lays out a header with an information icon and
 * description text, then the option group. Only after that does it call loadEditors and
 * updateValidity, so the single editor is already registered.
 */
package com.obvelin.uml;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.SequenceDiagramPreferenceKeys;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Provides the sequence diagram frame option page.
 */
public class SequenceDiagramFramePreferencePage extends ObvelinPreferencePage
		implements IWorkbenchPreferencePage, SequenceDiagramPreferenceKeys {

	/**
	 * The three texts are read from Messages once, when the class is initialised.
	 */
	private static final String DESCRIPTION_TEXT = Messages
			.getMessage(1609); //$NON-NLS-1$

	private static final String AUTOMATIC_LABEL = Messages
			.getMessage(1608); //$NON-NLS-1$

	private static final String GROUP_TITLE = Messages
			.getMessage(1610); //$NON-NLS-1$

	public SequenceDiagramFramePreferencePage() {
		setPreferenceStore(UMLPlugin
				.getDefault().getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		addHeader(composite);
		addFrameOptions(composite);
		loadEditors();
		updateValidity();
		return composite;
	}

	private void addHeader(Composite parent) {
		Composite header = new Composite(parent, SWT.NONE);
		GridLayout headerLayout = new GridLayout();
		// Two columns place the icon and the description side by side.
		headerLayout.numColumns = 2;
		header.setLayout(headerLayout);
		new Label(header, SWT.NONE)
				.setImage(DiagramImages.getImage(DiagramImages.informationIcon));
		new Label(header, SWT.NONE)
				.setText(DESCRIPTION_TEXT);
	}

	private void addFrameOptions(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(GROUP_TITLE);
		// Any code that reads this setting must use exactly this key string as spelled here.
		addEditor(new BooleanFieldEditor(
				"UMLSequenceDiagramPreference.frameMode.automic",
				AUTOMATIC_LABEL, group));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}
}
