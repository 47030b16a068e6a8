/*
 * Drives the diagram generation wizard in a real dialog that is opened without blocking, so each
 * test can inspect the current page and then close the dialog in a finally block. The first test
 * builds a project where shop's Order has a field of type bank.Account. It seeds the options with
 * a "bank" group and checks that finishing on the first page leaves an empty group list. The
 * second test writes one merged-package configuration into the project and checks that a pick of
 * it is dropped when the page is made visible again.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Combo;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.database.WizardRuns;
import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

@RunWith(InHost.class)
public class DiagramGenerationWizardTest {

	/**
	 * On a package, the options page offers the two choices and Finish there runs the package
	 * dependency search of the package's source folder, which replaces the groups by what it keeps:
	 * nothing, as the project's UML model comes with the licensed edition.
	 */
	@Test
	public void finishOnTheOptionsPageSearchesThePackageDependencies() throws Exception {
		// A single source folder "src" holds both packages. The field in Order referring to
		// bank.Account gives the dependency search a cross-package reference to find.
		IJavaProject javaProject = JavaProjects.withSource("generation", "src");
		IProject project = javaProject.getProject();
		IPackageFragment shop = javaProject.getPackageFragmentRoot(project.getFolder("src")).createPackageFragment("shop",
				true, null);
		javaProject.getPackageFragmentRoot(project.getFolder("src")).createPackageFragment("bank", true, null)
				.createCompilationUnit("Account.java", "package bank;\npublic class Account {}\n", true, null);
		shop.createCompilationUnit("Order.java", "package shop;\npublic class Order {\n\tbank.Account account;\n}\n",
				true, null);

		ClassDiagramOptions options = UMLDiagramUI.createProjectOptions();
		// The list is seeded with "bank", so the empty list after Finish shows it was replaced
		// rather than left as it was.
		options.setGroups(new BasicEList(Collections.singletonList("bank")));
		DiagramGenerationWizard wizard = new DiagramGenerationWizard(options, shop);
		WizardDialog dialog = new WizardDialog(null, wizard);
		// With blocking off, open returns at once and leaves the dialog up for the test to drive.
		// The finally block closes it even when an assertion fails.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The cast holds only if, for a package, the wizard's current page right after opening
			// is the options page.
			MetaPackageConfigurationPage page = (MetaPackageConfigurationPage) dialog.getCurrentPage();
			assertTrue(page.isSecondChoiceSelected());
			assertTrue(wizard.canFinish());
			assertTrue(wizard.performFinish());
			assertEquals(Collections.emptyList(), options.getGroups());
		} finally {
			dialog.close();
		}
	}

	/**
	 * A configuration picked in the combo is not kept once the page is shown again: the refilled
	 * combo shows the no-configuration entry, and the page returns no configuration.
	 */
	@Test
	public void showingThePageAgainDropsThePickedConfiguration() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("generationConfig", "src");
		IProject project = javaProject.getProject();
		IPackageFragment shop = javaProject.getPackageFragmentRoot(project.getFolder("src")).createPackageFragment("shop",
				true, null);
		MetaPackageConfiguration config = OptionsFactory.eINSTANCE.createMetaPackageConfiguration();
		config.setPackageName("merged");
		// The configuration is written before the wizard is built, so the page can find it when it
		// fills its combo.
		MergedPackages.writeConfigurations(project, Collections.singletonList(config));

		DiagramGenerationWizard wizard = new DiagramGenerationWizard(UMLDiagramUI.createProjectOptions(), shop);
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			MetaPackageConfigurationPage page = (MetaPackageConfigurationPage) dialog.getCurrentPage();
			((Combo) WizardRuns.get(page, MetaPackageConfigurationPage.class, "configCombo")).select(1);
			// Index 1 picks the written configuration, with index 0 being the no-configuration
			// entry. The combo is a private field read reflectively. Selecting it from code raises
			// no SWT selection event, so selectConfiguration is called by hand.
			page.selectConfiguration();
			assertEquals("merged", page.onFirstChoiceChanged().getPackageName());

			// This repeats what happens when the page is shown again. The assertion after it
			// checks that the earlier pick no longer comes back.
			page.setVisible(true);
			assertNull(page.onFirstChoiceChanged());
		} finally {
			dialog.close();
		}
	}
}
