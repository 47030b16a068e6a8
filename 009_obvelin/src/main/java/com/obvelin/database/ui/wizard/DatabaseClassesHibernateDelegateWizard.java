/*
 * Holds the behaviour of the Hibernate class import wizard, which the wizard object calls into.
 * initSelection must run first. It stores the selection, replacing it with the selected resources
 * or, when there are none, with the file of the active editor. createPage then builds the single
 * page from that selection and decides file mode. runOperation calls ConnectionCleaner and runs
 * the import operation, which receives this delegate and a one-element result flag. The static
 * getters expose the page, file mode and selection to code that holds the delegate.
 */
package com.obvelin.database.ui.wizard;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseClassesHibernateWizard;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;
import com.obvelin.database.external.model.DatabaseHibernateMapping;
import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;
import com.obvelin.uml.database.ConnectionCleaner;
import com.obvelin.uml.database.DatabaseClassesHibernateImportOperation;
import com.obvelin.uml.database.Messages4;

import java.util.List;

import org.eclipse.core.resources.IFile;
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

/**
 * delegate to separate the wizard behavior from the wizard container logic.
 *
 */
public class DatabaseClassesHibernateDelegateWizard {
	/**
	 * Wizard that receives the page, image, title and dialog settings; it is set once in the
	 * constructor.
	 */
	private DatabaseClassesHibernateWizard dbWizard;
	private DatabaseClassesHibernateWizardPage page;
	/**
	 * Set by initSelection; createPage reads it without a null check, so initSelection must run
	 * before createPage.
	 */
	private IStructuredSelection selection;
	/**
	 * True only when the first selected file's path ends with the mapping extension, either alone
	 * or followed by a dot and the secondary extension; it is read through getFileMode.
	 */
	private boolean fileMode;

	/**
	 * Creates a delegate for the given wizard.
	 * 
	 * @param dbWizard the wizard this delegate works for
	 */
	public DatabaseClassesHibernateDelegateWizard(DatabaseClassesHibernateWizard dbWizard) {
		this.dbWizard = dbWizard;
	}

	/*
	 * Sets the default page image of the wizard.
	 */
	public void initPageImage() {
		ImageDescriptor descriptor = DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(1915)); //$NON-NLS-1$
		dbWizard.setDefaultPageImageDescriptor(descriptor);
	}

	/*
	 * Adds the page; a selected mapping file switches it to file mode.
	 */
	public void createPage() {

		// An empty selection gives a page that is not in file mode.
		if (selection.isEmpty()) {
			fileMode = false;
			page = new DatabaseClassesHibernateWizardPage(false);
		} else {
			if (selection.getFirstElement() instanceof IFile) {
				IFile selectionFile = (IFile) selection.getFirstElement();
				// The configuration extension is tested first, so a path that would also pass the
				// mapping test below still gets a page that is not in file mode.
				if (selectionFile.getFullPath().toOSString().endsWith(
						DatabaseHibernateConfiguration.FILE_EXTENSION)
						|| selectionFile
								.getFullPath()
								.lastSegment()
								.endsWith(
										"." + DatabaseHibernateConfiguration.FILE_EXTENSION)) { //$NON-NLS-1$
					fileMode = false;
					page = new DatabaseClassesHibernateWizardPage(false);
				} else if (selectionFile.getFullPath().toOSString().endsWith(
						DatabaseHibernateMapping.FILE_EXTENSION)
						|| selectionFile.getFullPath().toOSString().endsWith(
								DatabaseHibernateMapping.FILE_EXTENSION + "."
										+ Database.SECONDARY_EXTENSION)) { //$NON-NLS-1$
					fileMode = true;
					page = new DatabaseClassesHibernateWizardPage(true);
				} else {
					fileMode = false;
					page = new DatabaseClassesHibernateWizardPage(false);
				}
			} else {
				// A first element that is not an IFile also gives a page that is not in file mode.
				fileMode = false;
				page = new DatabaseClassesHibernateWizardPage(false);
			}
		}
		// The page receives the whole selection, not only the first element tested above.
		page.initFromSelection(selection);
		dbWizard.addPage(page);
	}

	/*
	 * Initializes the wizard and takes the selection, falling back to the file of the active editor.
	 */
	public void initSelection(IWorkbench workbench,
			IStructuredSelection selection) {
		dbWizard.setDialogSettings(DatabasePlugin.getPlugin()
				.getDialogSettings());
		dbWizard.setWindowTitle(Messages4.getString(1298));
		dbWizard.setNeedsProgressMonitor(true);
		this.selection = selection;
		@SuppressWarnings("unchecked")
		List selectedResources = IDE.computeSelectedResources(this.selection);
		if (!selectedResources.isEmpty()) {
			this.selection = new StructuredSelection(selectedResources);
		} else {
			IWorkbenchWindow workbenchWindow = DatabasePlugin.getActiveWorkbenchWindow();
			if (workbenchWindow != null) {
				IWorkbenchPart activePart = workbenchWindow.getPartService().getActivePart();
				if (activePart instanceof IEditorPart) {
					IEditorInput editorInput = ((IEditorPart) activePart).getEditorInput();
					if (editorInput instanceof IFileEditorInput) {
						// The editor's file becomes a one-element selection, so createPage treats
						// it like a selected file.
						this.selection = new StructuredSelection(
								((IFileEditorInput) editorInput).getFile());
					}
				}
			}
		}
	}

	/**
	 * Runs the import operation in the wizard container.
	 * 
	 * @return <code>true</code> if the operation succeeded, <code>false</code> if not
	 */
	public boolean runOperation() {
		// One-element array so the operation, which runs inside the container, can report its
		// result back to this method.
		boolean[] success = new boolean[1];
		DatabaseClassesHibernateImportOperation operation = new DatabaseClassesHibernateImportOperation(this,success);

		ConnectionCleaner.clean();
		try {
			// With fork and cancelable both false, JFace runs the operation in the calling UI
			// thread and the user cannot cancel it. Any throwable, including a wrapped failure of
			// the operation, is logged and reported as false.
			dbWizard.getContainer().run(false, false, operation);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1446), e); 
			return false;
		}
		// This is also false when the operation finished without setting the flag.
		return success[0];
	}

	/**
	 * Static accessors for code that holds a delegate, such as the operation built in
	 * runOperation; page stays null until createPage has run.
	 */
	public static DatabaseClassesHibernateWizardPage getPage(
			DatabaseClassesHibernateDelegateWizard delegate) {
		return delegate.page;
	}

	public static boolean getFileMode(DatabaseClassesHibernateDelegateWizard self) {
		return self.fileMode;
	}


	public static IStructuredSelection getSelection(DatabaseClassesHibernateDelegateWizard self) {
		return self.selection;
	}

}
