/*
 * Wizard page holding a StereotypeEditor preloaded with the stereotypes that StereotypeSupport
 * collects for the project, the owning namespace and the classifier EClass. getProperties converts
 * the edited stereotypes back into a value map through StereotypeSupport.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Namespace;

/**
 * The "UML Properties" page of the New Java Class wizard.
 */
public class NewClassifierPropertiesPage extends WizardPage implements StereotypeKeywords {

    private boolean dirty;
    
    private StereotypeEditor editor;
    private Namespace pack;
    private EClass classifierType;
    private IProject project;

    
    public NewClassifierPropertiesPage(String pageName, IProject project, Namespace pack, EClass classifierType) {
        // The page name is fixed. The pageName argument becomes the title, and no image is used.
        super("NewClassifierUMLPropertiesWizardPage", pageName, null); //$NON-NLS-1$
        this.pack = pack;
        this.classifierType = classifierType;
        this.project = project;
        setDescription(Messages.getMessage(960));
    }
    
	/**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        // Dialog units must be initialized from the parent's font before any conversion to pixels.
        initializeDialogUnits(parent);
        Composite comp= new Composite(parent, SWT.NONE);
        
        int nColumns= 4;
        comp.setLayout(new GridLayout());
        
        createEditor(comp, nColumns);

        setControl(comp);

        // Attaches the JDT New Class wizard help context to the page.
        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(comp, "org.eclipse.jdt.ui.new_class_wizard_page_context"); //$NON-NLS-1$
    }


    private void createEditor(Composite comp, int nColumns) {
    	editor = new StereotypeEditor(comp, SWT.NONE);
    	GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
    	editor.setLayoutData(data);
    	editor.setStereotypes(StereotypeSupport.collectStereotypesFor(project, pack, classifierType));
	}


	/**
	 * Valid only after createControl has built the editor; before that, editor is null.
	 */
	public Map getProperties() {
        return StereotypeSupport.toValueMap(editor.getStereotypes());
    }
}
