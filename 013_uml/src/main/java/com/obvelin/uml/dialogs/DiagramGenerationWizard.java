package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Package-cycle diagram wizard. Each job factory first copies the options page's meta-package
 * choice into the options.
 */
public class DiagramGenerationWizard extends DiagramWizardBase {

	private MetaPackageConfigurationPage optionsPage;	
	public DiagramGenerationWizard() {		
       System.out.println();
	}
	public DiagramGenerationWizard(ClassDiagramOptions options,IJavaElement element) {
		 setOptions(options);
		 setElement(element);
	}	
    @Override
    protected CycleType getCycleType() {
		return CycleType.PACKAGE;
	}
    @Override
    protected SourcePage createPage(){
    	optionsPage=new MetaPackageConfigurationPage();
		optionsPage.setTitle(Messages.getString(1455));
		return optionsPage;
    }
	@Override
	public boolean performFinish() {
		// A changed option requests weight computation. A chosen configuration marks the
		// configuration as changed.
		if(optionsPage.onOptionChanged())
	    {
	    	 getOptions().setFlag("compute_weights", true);
	    }
	    MetaPackageConfiguration configuration=optionsPage.onFirstChoiceChanged();
	    if(configuration!=null)
	    {
	    	 getOptions().setConfigurationChanged(true);
	    }
		return super.performFinish();	
	}
	 @Override
	 protected void createAnalysis() {
		 applyPageConfiguration();
		 setJob(new PackageCycleAnalysis(getElement(),getOptions()));		
	 }
	
	
	@Override
	protected void createJob() {	
		applyPageConfiguration();
		OptionsUtil.applySelection(getOptions(),page.isAnyOptionSelected());
		IJavaElement fragment=getElement();
		// For a source folder, its parent project is analysed. For any other element, its parent
		// is analysed together with the element's name and the two source-page choices.
		if(fragment.getElementType()==IJavaElement.PACKAGE_FRAGMENT_ROOT)
		{
			 setJob(new PackageCycleJob(fragment.getParent(),getOptions()));		
		}
		else
		{
			 setJob(new PackageCycleJob(fragment.getParent(),getOptions(),fragment.getElementName(),sourcePage.isSecondChoiceSelected(),sourcePage.isFirstChoiceSelected()));					
		}		 	
	}
	private void applyPageConfiguration() {
		// Does nothing until createPage has built the options page. A null configuration is stored
		// too, replacing any earlier one.
		if(optionsPage!=null)
	    {
	    	MetaPackageConfiguration configuration=optionsPage.onFirstChoiceChanged();
	    	getOptions().setMetaPackageConfiguration(configuration);
	    }		 	
	}
	@Override
	protected  CycleOptions createSearchJob() {
		applyPageConfiguration();
		return new PackageDependencyJob(getJavaProject(),getOptions());
	}
}
