/*
 * Runs a single-page skin import wizard. addPages creates the SkinImportPage, canFinish keeps
 * Finish disabled until that page reports a skin file, and performFinish passes that file to a new
 * SkinGenerator's importSkin.
 */
package org.obvelin.tool.modeling.skin.wizards;

import com.obvelin.uml.editor.SkinGenerator;
import com.obvelin.uml.editor.SkinImportPage;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * <p>
 * Import skin wizard.
 * </P>
 * 
 */
public class ImportSkin extends Wizard implements IImportWizard {

	/**
	 * The skin import page.
	 * 
	 */
	public SkinImportPage importPage;

	/**
	 * Default constructor.
	 * 
	 */
	public ImportSkin() {

	}

	/**
	 * Add page.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		super.addPages();
		importPage = new SkinImportPage("SlectiingSkin", this);
		addPage(importPage);
	}

	/**
	 * Can finish.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	@Override
	public boolean canFinish() {
		importPage.getSkinFile();
		// The wizard container calls canFinish again each time it updates its buttons, so Finish
		// enables as soon as the page holds a file.
		if (importPage.getSkinFile() == null) {
			return false;
		}
		return true;
	}

	/**
	 * Perform finish.
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	@Override
	public boolean performFinish() {
		SkinGenerator sg = new SkinGenerator();
		sg.importSkin(importPage.getSkinFile());
		// Returning true closes the wizard; this is reached only if importSkin returns rather than
		// throws.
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
