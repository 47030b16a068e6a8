/*
 * Single-page JFace wizard that edits the package configuration of the Java project owning the
 * given element. On finish it saves the page's package list for that project through
 * MetaPackageConfigurationStore.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.wizard.Wizard;

public class ClassDiagramWizard3 extends Wizard {
	
	private ClassDiagramOptions options;
	private IJavaElement element;
	private PackageConfigurationPage page;

	public ClassDiagramWizard3(ClassDiagramOptions options,
			IJavaElement element) {
		this.options = options;
		this.element = element;
	}

	@Override
	public void addPages() {
	   // The page is created here, so performFinish depends on addPages having run first.
	   IProject project=element.getJavaProject().getProject(); 
	   page =new PackageConfigurationPage(project);
	   addPage(page);
	}

	@Override
	public boolean performFinish() {
		MetaPackageConfigurationStore.saveConfigurations(element.getJavaProject().getProject(),page.getPackages(),false);
		return true;
	}

}
