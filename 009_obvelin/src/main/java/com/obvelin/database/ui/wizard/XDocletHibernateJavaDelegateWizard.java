/*
 * Holds the behaviour of an external wizard object: it configures that wizard, adds one page to it
 * and, on finish, runs a generation operation in that wizard's container. Unlike a plain
 * new-resource wizard, init keeps the incoming selection as given and only falls back to the
 * active editor's file when that selection is null or empty. performFinish skips the operation
 * entirely when there is still no selection. The static accessors expose the page and the stored
 * selection to helpers such as the operation, which receives this delegate rather than the wizard.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.XDocletHibernateJavaWizard;
import com.obvelin.database.ui.wizard.page.XDocletHibernateJavaWizardPage;
import com.obvelin.uml.database.HibernateGenerationOperation2;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

public class XDocletHibernateJavaDelegateWizard {
	/**
	 * Every wizard call (dialog settings, title, pages, container) is forwarded to this object, so
	 * it must be non-null for any method except the accessors.
	 */
	private XDocletHibernateJavaWizard wizard;
	private XDocletHibernateJavaWizardPage page;
	private IStructuredSelection selection;

	/**
	 * Constructs a(n) XDocletHibernateJavaDelegateWizard instance.
	 * @param wizard the wizard will use the object.
	 */
	public XDocletHibernateJavaDelegateWizard(XDocletHibernateJavaWizard wizard) {
		this.wizard = wizard;
	}
	
	public void initializeDefaultPageImageDescriptor() {
		ImageDescriptor desc = DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getMessage(1915));
		wizard.setDefaultPageImageDescriptor(desc);
	}

	public void addPages() {
		page = new XDocletHibernateJavaWizardPage();
		// Depends on init having stored the selection first; a null selection is passed on
		// unchanged.
		page.initFromSelection(selection);
		wizard.addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		wizard.setDialogSettings(DatabasePlugin.getPlugin().getDialogSettings());
		wizard.setWindowTitle(Messages4.getMessage(1628));
		wizard.setNeedsProgressMonitor(true);
		
		this.selection = selection;
		// The selection is not converted to resources here; only a missing or empty selection is
		// replaced, and only when the active editor shows a workspace file.
		if (selection == null || selection.isEmpty()) {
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
		// With nothing to work from, finish reports success without running the operation, so the
		// wizard closes.
		if (selection == null || selection.isEmpty()) {
			return true;
		}
		
		// The operation writes its outcome into this array; it stays false if the operation never
		// sets it.
		final boolean[] result = new boolean[1];
		HibernateGenerationOperation2 op = new HibernateGenerationOperation2(this, result);
		try {
			// Runs in the UI thread without cancel support; any throwable is logged and false
			// keeps the wizard open.
			wizard.getContainer().run(false, false, op);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getMessage(1629), e);
			return false;
		}		
		return result[0];
	}

	/**
	 * Static accessors for helper classes.
	 */
	public static XDocletHibernateJavaWizardPage getPage(XDocletHibernateJavaDelegateWizard wizard) {
		return wizard.page;
	}

	public static IStructuredSelection getSelection(XDocletHibernateJavaDelegateWizard wizard) {
		return wizard.selection;
	}
}
