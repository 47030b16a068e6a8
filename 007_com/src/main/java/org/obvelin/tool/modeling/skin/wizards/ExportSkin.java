package org.obvelin.tool.modeling.skin.wizards;

import com.obvelin.uml.editor.ExportSkinPage;
import com.obvelin.uml.editor.SkinGenerator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * <p>
 * Export skin wizard.
 * </p>
 * 
 */
public class ExportSkin extends Wizard implements IExportWizard {

	/**
	 * The export skin page.
	 * 
	 */
	public ExportSkinPage exportPage;

	/**
	 * Default constructor.
	 * 
	 */
	public ExportSkin() {
		super();
	}

	/**
	 * Add page.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		super.addPages();
		// The page is built here rather than in the constructor, so exportPage stays null until
		// the wizard dialog calls addPages; performFinish relies on that call having happened.
		exportPage = new ExportSkinPage("Export Skin"); //$NON-NLS-1$
		addPage(exportPage);
	}

	/**
	 * Finish.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		SkinGenerator sg = new SkinGenerator();
		sg.exportDefaults(exportPage.getFilePath());
		// A failed save throws out of exportDefaults, so true is returned only once the file is
		// written.
		return true;
	}

	/**
	 * Init.
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

	}

}
