/*
 * Two-page wizard that builds cycle data for a cycle explorer view. The first page picks a Java
 * element and cycle type; the options page picks dependency types. getNextPage copies the first
 * page's choices into the wizard's fields when moving on, and performFinish reads the selected
 * types from the options page. generateCycles then builds options and a search model from these
 * values and runs the search in the container with a progress monitor. Afterwards it either warns
 * that nothing was found or refreshes the view. Finishing is refused on the first page.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class CycleDataWizard extends Wizard {

	protected List selectedTypes;
	private IJavaElement javaElement;
	protected CycleDataProjectsPage sourcePage;
	protected CycleTypeWizardPage optionsPage;
	private CycleType cycleType = CycleType.CLASSIFIER;
	protected CycleExplorerView explorerView;

	public CycleDataWizard(CycleExplorerView explorerView) {
		super();
		setWindowTitle(CycleMessages.NewCycleDataWizard_Window_title);
		// A null view is replaced by one opened in the active page.
		if (explorerView == null) {
			explorerView = CycleExplorerView.openInActivePage();
		}
		this.explorerView = explorerView;
	}
	
	/**
	 * Opens the explorer view itself and uses the given cycle type for both pages instead of the
	 * classifier default.
	 */
	public CycleDataWizard(CycleType cycleType) {
		this(CycleExplorerView.openInActivePage());
		this.cycleType = cycleType;
	}
	
	/*
	 * (non-Javadoc) Method declared on IWizard
	 */
	@Override
	public void addPages() {
		// Both pages are built from the current cycleType, so a type passed to the second
		// constructor reaches them; pages are added in navigation order.
		sourcePage = new CycleDataProjectsPage(explorerView, cycleType);
		addPage(sourcePage);
		optionsPage = new CycleTypeWizardPage(cycleType);
		addPage(optionsPage);
	}

	public boolean performFinish() {

		// Finish from any other page returns false, which keeps the wizard open.
		if (getContainer().getCurrentPage() == optionsPage) {
			selectedTypes = optionsPage.getSelectedElements();
			return generateCycles();
		}
		return false;
	}

	protected boolean generateCycles() {
		CycleDataRunnable runnable = new CycleDataRunnable(createCycleModel(), this.explorerView);

		// A failed, interrupted or cancelled run returns false and leaves the wizard open.
		if (!runCycleOperation(runnable)) {
			return false;
		}

		// Tell the user that no cycles were found instead of creating
		// empty cycle data
		if (runnable.isEmpty()) {
			MessageDialog dialog = new MessageDialog(UMLPlugin.getActiveShell(),
					CycleMessages.NewCycleDataWizard_Msg_new_cycle_dialog, null,
					CycleMessages.NewCycleDataWizard_Msg_no_cycles_found, MessageDialog.WARNING,
					new String[] { IDialogConstants.OK_LABEL }, 0);
			dialog.open();

			// OK is the only button, at index 0; any other return code, such as closing the
			// message another way, returns false.
			if (dialog.getReturnCode() == 0) {
				return true;
			}

			return false;
		}

		return this.explorerView.refresh(true);
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage page) {

		if (page == sourcePage) {
			// This is where the element and cycle type are copied from the first page, so
			// createCycleModel depends on this step having run.
			setJavaElement(sourcePage.getSelectedElement());
			setCycleType(sourcePage.getSelectedCycleType());
			return optionsPage;
		}
		return super.getNextPage(page);
	}

	protected CycleOptions createCycleModel() {
		IJavaElement element = getJavaElement();
		// The element must be set, since getJavaProject is called on it directly.
		return CycleSearchFactory.create(getCycleType(), element.getJavaProject(), element, createOptions());
	}
	
	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	@Override
	public boolean canFinish() {
		if (getContainer().getCurrentPage() == sourcePage) {
			return false;
		}
		if (getContainer().getCurrentPage() == optionsPage) {
			return optionsPage.isPageComplete();
		}
		return super.canFinish();
	}

	/**
	 * Run the cycle analyzer
	 */
	protected boolean runCycleOperation(CycleDataRunnable runnable) {
		try {
			setNeedsProgressMonitor(true);
			// Runs forked and cancelable; exceptions thrown inside the runnable arrive wrapped in
			// InvocationTargetException and are logged.
			getContainer().run(true, true, runnable);
			return !runnable.isCancelled();
		} catch (InvocationTargetException e) {
			TraceLog.log(e);
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}

	protected ClassDiagramOptions createOptions() {
		ClassDiagramOptions options = CycleExplorerHelper.createDefaultOptions();
		// Without selected types, the default options are returned unfiltered.
		if (selectedTypes != null) {
		    DependencyFilter.setDependencyFilter(options, selectedTypes);
		}
		return options;
	}

	protected IJavaElement getJavaElement() {
		return this.javaElement;
	}
	
	public void setJavaElement(IJavaElement javaElement) {
		this.javaElement = javaElement;
	}

	public CycleType getCycleType() {
		return cycleType;
	}

	public void setCycleType(CycleType cycleType) {
		this.cycleType = cycleType;
	}
}
