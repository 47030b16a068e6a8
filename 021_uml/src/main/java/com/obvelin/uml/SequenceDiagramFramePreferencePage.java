/*
 * Preference page for the sequence diagram frame: an icon with a caption row, then a titled group
 * holding one checkbox for the automatic frame mode. That checkbox is the page's only field
 * editor, so loadEditors, checkState and the inherited defaults and store handling all act on that
 * single preference.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PreferenceAction;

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

public class SequenceDiagramFramePreferencePage extends ObvelinPreferencePage implements IWorkbenchPreferencePage, PreferenceAction {

	/**
	 * These label texts are read once, when the class is initialized, and shared by every instance
	 * of the page.
	 */
	private static final String iconLabelText = Messages.getMessage(1609);
	private static final String frameModeAutomaticKey = Messages.getMessage(1608);
	private static final String frameGroupTitle = Messages.getMessage(1610);

	public SequenceDiagramFramePreferencePage() {
		super();
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		container.setLayout(gridLayout);
		// The icon row is created first, which places it above the option group in the one-column
		// container.
		addIconLabel(container);
		addFrameModeOptions(container);
		// This call must follow addFrameModeOptions, because loadEditors binds and loads only the
		// editors added so far.
		loadEditors();
		checkState();
		return container;
	}

	/**
	 * A two-column composite puts the frame image in the first column and its caption beside it.
	 */
	private void addIconLabel(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);
		Label label = new Label(container, SWT.NONE);
		label.setImage(ImageRegistry.get(ImageRegistry.FRAME_ICON));
		Label textLabel = new Label(container, SWT.NONE);
		textLabel.setText(iconLabelText);

	}

	private void addFrameModeOptions(Composite container) {
		Group frameModeGroup = new Group(container, SWT.NONE);
		frameModeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		frameModeGroup.setText(frameGroupTitle);
		// The stored preference name is spelled automic, and values are saved under that exact
		// name, so renaming it here would lose stored settings.
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.frameMode.automic", frameModeAutomaticKey, frameModeGroup)); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

}
