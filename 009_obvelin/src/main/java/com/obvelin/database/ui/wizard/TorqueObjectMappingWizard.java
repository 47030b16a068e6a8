/*
 * Builds a new-resource wizard with a single mapping page and, on finish, runs a mapping operation
 * inside the wizard's container. init stores the workbench selection, replacing it with the
 * resources it maps to, or falling back to the file shown in the active editor. addPages later
 * reads that stored selection to seed the page, so init must run first. performFinish passes the
 * wizard itself and a one-element result array to the operation, then returns whatever the
 * operation wrote there; helper classes reach the page through the static getPage accessor.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.wizard.page.TorqueObjectMappingWizardPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.TorqueObjectMappingOperation;
import com.obvelin.uml.database.ResourceLocator;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class TorqueObjectMappingWizard extends BasicNewResourceWizard {
	/**
	 * Created in addPages, so getPage returns null for a wizard whose pages have not been added
	 * yet.
	 */
	private TorqueObjectMappingWizardPage page;
	/**
	 * Set in init and read by addPages; it may differ from the selection passed to init once it
	 * has been narrowed to resources or replaced by the editor's file.
	 */
	private IStructuredSelection selection;

	/**
	 * @see org.eclipse.ui.wizards.newresource.BasicNewResourceWizard#initializeDefaultPageImageDescriptor()
	 */
	protected void initializeDefaultPageImageDescriptor() {
		ImageDescriptor desc = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getMessage(1915));
		setDefaultPageImageDescriptor(desc);
	}

	public void addPages() {
		super.addPages();
		ResourceLocator.checkLicense();
		page = new TorqueObjectMappingWizardPage();
		page.initFromSelection(selection);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		setDialogSettings(DatabasePlugin.getPlugin().getDialogSettings());
		setWindowTitle(Messages4.getMessage(696));
		setNeedsProgressMonitor(true);
		
		//Acquire and analyze the resources selected or from an active editor
		this.selection = selection;
		// IDE.computeSelectedResources returns the selected elements that are or adapt to
		// workspace resources; when any exist, the page is seeded with only those, so a selected
		// element that adapts to a file becomes that file.
		List selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			// Fallback when nothing selected maps to a resource: use the file behind the active
			// editor. With no window, no active editor, or an input that is not file-based, the
			// original selection is kept.
			IWorkbenchWindow ww = DatabasePlugin.getActiveWorkbenchWindow();
			if (ww != null) {
				IWorkbenchPart part = ww.getPartService().getActivePart();
				if (part instanceof IEditorPart) {
					IEditorInput input = ((IEditorPart) part).getEditorInput();
					if (input instanceof IFileEditorInput) {
						this.selection = new StructuredSelection(((IFileEditorInput) input).getFile());
					}
				}
			}
		}
	}

	public boolean performFinish() {
		// The operation is built before it runs, so it reports success through this shared array;
		// the value stays false if the operation never sets it.
		final boolean[] result = new boolean[1];
		TorqueObjectMappingOperation op = new TorqueObjectMappingOperation(this, result);

		ConnectionCleaner.clean();
		try {
			// fork=false runs the operation in the UI thread and cancelable=false hides
			// cancelling; any throwable is logged and finish returns false, which keeps the wizard
			// open.
			getContainer().run(false, false, op);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getMessage(1452), e);
			return false;
		}		
		return result[0];
	}

	/**
	 * Static accessor for helper classes.
	 */
	public static TorqueObjectMappingWizardPage getPage(TorqueObjectMappingWizard wizard) {
		return wizard.page;
	}
}
