/*
 * A wizard page that shows the inherited checkbox selection in a five-column grid. For the
 * classifier cycle type it adds a warning row and pre-checks one fixed element. The page never
 * offers a next page and is complete once at least one element is checked.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CycleDataDependencyPage extends AbstractCyclePage {

	private final CycleType cycleType;

	public CycleDataDependencyPage(final CycleType cycleType) {
		this.cycleType = cycleType;
		setTitle(CycleMessages.NewCycleDataDependencyPage_Title);
		setMessage(CycleMessages.NewCycleDataDependencyPage_Messages);
	}

	public void createControl(Composite parent) {
		final Composite container = new Composite(parent, SWT.NULL);
		final GridLayout layout = new GridLayout();
		layout.numColumns = 5;
		layout.marginLeft = 3;
		layout.marginRight = 3;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The warning is only added for the classifier cycle type.
		if (CycleType.CLASSIFIER.equals(cycleType)) {
			createCycleWarning(container);
		}
		createSelectionControl(container);
		setControl(container);
	}

	/**
	 * The warning's span of 5 matches the container's five columns, so it fills a whole row. Its
	 * own two columns hold the warning icon and the message text.
	 */
	private void createCycleWarning(Composite parent) {
		final Composite container = new Composite(parent, SWT.NULL);
		final GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		container.setLayoutData(data);

		Label label = new Label(container, SWT.NONE);
		label.setImage(Images.getImage(PluginImages.WARNING));
		label = new Label(container, SWT.NONE);
		label.setText(CycleMessages.Classifier_cycle_at_level_warning);
	}

	public Composite createSelectionControl(Composite parent) {
		Composite composite = super.createSelectionControl(parent);
		if (CycleType.CLASSIFIER.equals(cycleType)) {
			// Everything is cleared first, so exactly one fixed element starts checked.
			checkboxViewer.setAllChecked(false);
			checkboxViewer.setChecked("Obvelin::Import", true); //$NON-NLS-1$
		}
		return composite;
	}

	public void setVisible(boolean visible) {
		getControl().setVisible(visible);
	}

	public boolean canFlipToNextPage() {
		return false;
	}

	public boolean isPageComplete() {
		// Complete as soon as one or more elements are checked.
		return !getCheckedElements().isEmpty();
	}

}
