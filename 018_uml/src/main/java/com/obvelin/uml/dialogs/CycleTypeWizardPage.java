/*
 * Builds a wizard page on top of the checkable tree area provided by AbstractWizardPage, adapting
 * it to the cycle type given at construction. For classifier cycles it adds a warning row above
 * the tree and leaves only the "Obvelin::Import" entry checked. For other types the base class's
 * checks are left as they are. The page counts as complete once at least one element is selected,
 * and it never allows flipping to a next page.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The cycle type wizard page.
 */
public class CycleTypeWizardPage extends AbstractWizardPage {

	/** The cycle type. */
	private final CycleType cycleType;

	/**
	 * Constructor.
	 * 
	 * @param cycleType
	 *            the cycle type
	 */
	public CycleTypeWizardPage(CycleType cycleType) {
		super();
		this.cycleType = cycleType;
		setTitle(CycleMessages.NewCycleDataDependencyPage_Title);
		setMessage(CycleMessages.NewCycleDataDependencyPage_Messages);
	}

	/**
	 * Create Control.
	 * 
	 * @param parent
	 *            the parent composite
	 * 
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 5;
		mainLayout.marginLeft = 3;
		mainLayout.marginRight = 3;
		mainComposite.setLayout(mainLayout);
		mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The warning is created before the tree so it occupies the first grid row above it.
		if (CycleType.CLASSIFIER.equals(cycleType)) {
			// Add Warning
			createWarningArea(mainComposite);
		}

		createTreeArea(mainComposite);
		setControl(mainComposite);
	}

	/**
	 * Create Warning area.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createWarningArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning all five columns of the parent grid gives the image and message their own
		// full-width row.
		layoutData.horizontalSpan = 5;
		composite.setLayoutData(layoutData);
		Label imgLabel = new Label(composite, SWT.NONE);
		imgLabel.setImage(Images.get(PluginImages.WARNING));
		Label msgLabel = new Label(composite, SWT.NONE);
		msgLabel.setText(CycleMessages.Classifier_cycle_at_level_warning);
	}

	/**
	 * {@inheritDoc}
	 */
	protected Composite createTreeArea(Composite parent) {
		Composite composite = super.createTreeArea(parent);
		if (CycleType.CLASSIFIER.equals(cycleType)) {
			// Clearing every check first leaves the named entry as the only checked one. This must
			// follow super.createTreeArea so the base tree area already exists.
			treeViewer.setAllChecked(false);
			treeViewer.setChecked("Obvelin::Import", true); //$NON-NLS-1$
		}
		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Only the control's visibility is toggled here; super.setVisible is not called.
		getControl().setVisible(visible);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canFlipToNextPage() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isPageComplete() {
		// An empty selection keeps the page incomplete, which is consistent with
		// allowsEmptySelection returning false below.
		return !getSelectedElements().isEmpty();
	}

	/**
	 * {@inheritDoc}
	 */
	protected boolean allowsEmptySelection() {
		return false;
	}
}
