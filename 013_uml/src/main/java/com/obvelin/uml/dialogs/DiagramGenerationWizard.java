/*
 * Cycle explorer wizard for package cycles. Its main page is a MetaPackageConfigurationPage whose
 * first-choice configuration is copied into the shared diagram options before each run, and
 * finishing the main or third page hands a dependency filter to runWithProgress.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CycleExplorerWizard;
import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.diagram.DependencyFilterFactory;
import com.obvelin.uml.diagram.DiagramOptionsWizardPage;
import com.obvelin.uml.diagram.PackageDependencyFilter;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import org.eclipse.jdt.core.IJavaElement;

public class DiagramGenerationWizard extends CycleExplorerWizard {

	private MetaPackageConfigurationPage optionsPage;	
	public DiagramGenerationWizard() {		
       System.out.println();
	}
	public DiagramGenerationWizard(ClassDiagramOptions options,IJavaElement element) {
		 setOptions(options);
		 setJavaElement(element);
	}	
    @Override
    public CycleType getCycleType() {
		return CycleType.PACKAGE;
	}
    @Override
    public DiagramOptionsWizardPage createMainPage(){
    	optionsPage=new MetaPackageConfigurationPage();
		optionsPage.setTitle(Messages.getString(1455));
		return optionsPage;
    }
	@Override
	public boolean performFinish() {
		// optionsPage is dereferenced without a null check, so createMainPage must have run before
		// finish.
		if(optionsPage.onOptionChanged())
	    {
	    	 getOptions().setBooleanProperty("compute_weights", true);
	    }
	    // Attributes are shown only when the page yields a configuration; a null one leaves that
	    // setting as it was.
	    MetaPackageConfiguration configuration=optionsPage.onFirstChoiceChanged();
	    if(configuration!=null)
	    {
	    	 getOptions().setShowAttributes(true);
	    }
		return super.performFinish();	
	}
	 @Override
	 public void finishThirdPage() {
		 applyPageConfiguration();
		 runWithProgress(new DependencyFilterFactory(getJavaElement(),getOptions()));		
	 }
	
	
	@Override
	public void onMainPageFinish() {	
		applyPageConfiguration();
		DependencyFilter.setDependencyFilter(getOptions(),mainPage.getCheckedTypes());
		IJavaElement fragment=getJavaElement();
		// For a package fragment root the filter gets the root's parent, its Java project; any
		// other element passes its parent together with its own name and the page's two choice
		// flags, second choice first.
		if(fragment.getElementType()==IJavaElement.PACKAGE_FRAGMENT_ROOT)
		{
			 runWithProgress(new PackageDependencyFilter(fragment.getParent(),getOptions()));		
		}
		else
		{
			 runWithProgress(new PackageDependencyFilter(fragment.getParent(),getOptions(),fragment.getElementName(),optionsPage.isSecondChoiceSelected(),optionsPage.isFirstChoiceSelected()));					
		}		 	
	}
	private void applyPageConfiguration() {
		// Null until createMainPage runs; after that the options' configuration is overwritten
		// even when the page returns null.
		if(optionsPage!=null)
	    {
	    	MetaPackageConfiguration configuration=optionsPage.onFirstChoiceChanged();
	    	getOptions().setMetaPackageConfiguration(configuration);
	    }		 	
	}
	@Override
	public CycleOptions createModel() {
		applyPageConfiguration();
		return new PackageDependencyJob(getJavaProject(),getOptions());
	}
}
