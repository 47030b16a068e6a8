/*
 * Wizard for a package-level class diagram that copies the settings of its own options page into
 * the diagram options before each analysis run. createOptionsPage must run before performFinish,
 * which reads that page; openCycleExplorer is called at the start of finishCreation, beforeFinish
 * and createTreeProvider so each run sees the current meta-package configuration.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import org.eclipse.jdt.core.IJavaElement;

public class ClassDiagramWizard2 extends DiagramWizard {

	private ClassDiagramConfigPage optionsPage2;

	public ClassDiagramWizard2() {
		System.out.println();
	}

	public ClassDiagramWizard2(ClassDiagramOptions options, IJavaElement javaElement) {
		setOptions(options);
		setJavaElement(javaElement);
	}

	@Override
	public CycleType getCycleType() {
		return CycleType.PACKAGE;
	}

	@Override
	public DiagramOptionsPage createOptionsPage() {
		optionsPage2 = new ClassDiagramConfigPage();
		optionsPage2.setTitle(Messages.getMessage(1455));
		return optionsPage2;
	}

	/**
	 * Turns on compute_weights when the base setting changed and shows operations when a general
	 * configuration exists, then defers to the superclass.
	 */
	public boolean performFinish() {
		if (optionsPage2.onBaseChanged()) {
			getOptions().setBooleanOption("compute_weights", true);
		}
		if (optionsPage2.onGeneralChanged() != null) {
			getOptions().setShowOperations(true);
		}
		return super.performFinish();
	}

	public void finishCreation() {
		openCycleExplorer();
		runWithProgress(new PackageDependencyFilter2(getJavaElement(), getOptions()));
	}

	public void beforeFinish() {
		openCycleExplorer();
		DiagramFilters.setDependencyFilter(getOptions(), cyclePage.getDependencyFilter());
		IJavaElement element = getJavaElement();
		// A package fragment root is filtered with the options alone; any other element also
		// passes its name and the detail and general selections of optionsPage.
		if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
			runWithProgress(new PackageDependencyFilter(element.getParent(), getOptions()));
		} else {
			runWithProgress(new PackageDependencyFilter(element.getParent(), getOptions(), element.getElementName(), optionsPage.isDetailSelected(), optionsPage.isGeneralSelected()));
		}
	}

	private void openCycleExplorer() {
		if (optionsPage2 != null) {
			MetaPackageConfiguration configuration = optionsPage2.onGeneralChanged();
			getOptions().setMetaPackageConfiguration(configuration);
		}
	}

	public AnalyzerBase createTreeProvider() {
		openCycleExplorer();
		return new PackageCycleJob(getJavaProject(), getOptions());
	}
}
