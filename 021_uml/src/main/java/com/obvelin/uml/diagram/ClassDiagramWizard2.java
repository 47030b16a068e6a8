/*
 * A cycle-explorer wizard set to package-level dependencies. Its main page is an option page whose
 * choice turns on the "compute_weights" option at finish. Page completions run dependency filters
 * over the selected Java element or its parent, and the model is a PackageDependencyJob over the
 * project and options.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CycleOptions;
import com.obvelin.uml.dialogs.PackageDependencyJob;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;

public class ClassDiagramWizard2 extends CycleExplorerWizard
{
   private OptionWizardPage weightsPage;

   public ClassDiagramWizard2()
   {
   }
   /**
    * Stores the options and root element, which the filter steps and createModel read later.
    */
   public ClassDiagramWizard2(ClassDiagramOptions options, IJavaElement root)
   {
      setOptions(options);
      setJavaElement(root);
   }

   public CycleType getCycleType()
   {
      return CycleType.PACKAGE;
   }

   public DiagramOptionsWizardPage createMainPage()
   {
      weightsPage = new OptionWizardPage();
      weightsPage.setTitle(Messages.getString(1455));
      return weightsPage;
   }
   public boolean performFinish()
   {
      // weightsPage exists only after createMainPage, so finishing before the main page was
      // created would fail here.
      if (weightsPage.refreshSelection())
         getOptions().setBooleanProperty("compute_weights", true);
      return super.performFinish();
   }
   
   public void finishThirdPage()
   {
      runWithProgress(new DependencyFilterFactory(getJavaElement(), getOptions()));
   }
   
   public void onMainPageFinish()
   {
      // The checked types must be stored in the options before the package filter runs, because
      // that filter reads the same options.
      DependencyFilter.setDependencyFilter(getOptions(), mainPage.getCheckedTypes());
      runWithProgress(new DependencyPackageFilter(getJavaElement().getParent(), getOptions()));
   }

   public CycleOptions createModel()
   {
      return new PackageDependencyJob(getJavaProject(), getOptions());
   }
   

}
