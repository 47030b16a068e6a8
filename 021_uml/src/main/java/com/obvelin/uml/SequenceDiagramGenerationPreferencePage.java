/*
 * Preference page for sequence diagram generation: two checkboxes, one for automatic message
 * sequence numbers and one for return arrows, plus an editable list of active filters, all in one
 * titled group. After the editors are built, loadEditors binds them to the plug-in store and
 * checkState sets the page's validity. SequenceDiagramEditor relays out its diagram when the
 * automatic-numbering option changes.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PreferenceAction;
import com.obvelin.uml.diagram.StringListEditor;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SequenceDiagramGenerationPreferencePage extends ObvelinPreferencePage implements IWorkbenchPreferencePage, PreferenceAction {

	public SequenceDiagramGenerationPreferencePage() {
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
		addGenerationOptions(container);
		// This call runs after all three editors exist, since loadEditors binds and loads only the
		// editors already added.
		loadEditors();
		checkState();
		return container;
	}

	/**
	 * add some diagram generation options
	 */
	private void addGenerationOptions(Composite container) {
		Group generatorGroup = new Group(container, SWT.NONE);
		generatorGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String generationGoup = Messages.getMessage(1358);
		generatorGroup.setText(generationGoup);
		// The checkboxes go into an inner two-column composite. The filter list editor is parented
		// on the group itself, so it sits below that composite instead of in its grid.
		Composite content = new Composite(generatorGroup, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		content.setLayout(gridLayout);
		//message sequence number
		String messageSeql = Messages.getMessage(1063);
		// Changing this key makes an open SequenceDiagramEditor relay out its model.
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation", messageSeql, content)); //$NON-NLS-1$
		//return arrow
		String returnArrowL = Messages.getMessage(1342);
		addFieldEditor(new BooleanFieldEditor("UMLSequenceDiagramPreference.generalProperties.returnArrow.generation", returnArrowL, content)); //$NON-NLS-1$
		//active filter list
		addFieldEditor(new StringListEditor("UMLSequenceDiagramPreference.generalProperties.filters.active.list", Messages.getMessage(1359), generatorGroup, ",")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

}
