/*
 * Holds two tests of the XDoclet Hibernate wizard and its page. The first creates a class carrying
 * hibernate.class and hibernate.id tags and drives the wizard to finish with the page set into the
 * delegate. It then reads the Item.hbm.xml written under src. The second opens the page in a real
 * WizardDialog and sets an output path. It then fires the output field's change, which opens a
 * chooser. A repeating display timer closes that chooser as a cancel would, and the test checks
 * that the earlier path survives.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.ui.wizard.XDocletHibernateJavaDelegateWizard;
import com.obvelin.database.ui.wizard.page.XDocletHibernateJavaWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.database.DataRow;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class XDocletHibernateJavaWizardTest {

	/**
	 * Finishing the wizard on a compilation unit with Hibernate javadoc tags runs XDoclet's
	 * Hibernate task, whose modules are found through the database bundle's class path, and
	 * writes the class's mapping into the page's source folder.
	 */
	@Test
	public void finishWritesTheMappingOfTheSelectedClass() throws Exception {
		IJavaProject project = JavaProjects.withSource("xdoclet", "src");
		// The class tag gives the table ITEM and the getter's tag marks the id with a native
		// generator; the assertions look for the class name and that table in the mapping.
		ICompilationUnit unit = project.getPackageFragmentRoots()[0].createPackageFragment("shop", true, null)
				.createCompilationUnit("Item.java", "package shop;\n\n/**\n * @hibernate.class table=\"ITEM\"\n */\n"
						+ "public class Item {\n\tprivate Long id;\n\n\t/**\n\t * @hibernate.id generator-class=\"native\"\n\t */\n"
						+ "\tpublic Long getId() {\n\t\treturn id;\n\t}\n\n\tpublic void setId(Long id) {\n\t\tthis.id = id;\n\t}\n}\n",
						true, null);
		StructuredSelection selection = new StructuredSelection(unit);
		XDocletHibernateJavaWizard wizard = new XDocletHibernateJavaWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		// the page as the delegate's addPages makes it, behind the wizard's licence check
		assertTrue(WizardRuns.finish(wizard, shell -> {
			XDocletHibernateJavaWizardPage page = new XDocletHibernateJavaWizardPage();
			page.initFromSelection(selection);
			page.createControl(shell);
			WizardRuns.set(WizardRuns.get(wizard, XDocletHibernateJavaWizard.class, "delegateWizard"),
					XDocletHibernateJavaDelegateWizard.class, "page", page);
		}));
		// The mapping is expected beside the package path, src/shop, for class shop.Item.
		IFile mapping = project.getProject().getFile("src/shop/Item.hbm.xml");
		assertTrue(mapping.exists());
		InputStream in = mapping.getContents();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		in.close();
		String xml = bytes.toString("UTF-8");
		// The mapping text is the failure message; both the fully qualified class name and the
		// table must appear.
		assertTrue(xml, xml.contains("name=\"shop.Item\"") && xml.contains("table=\"ITEM\""));
	}

	/**
	 * Opening the output chooser again and cancelling it keeps the output chosen before.
	 */
	@Test
	public void cancellingTheOutputChooserKeepsTheChosenOutput() throws Exception {
		IJavaProject project = JavaProjects.withSource("xdocletoutput", "src");
		final XDocletHibernateJavaWizardPage page = new XDocletHibernateJavaWizardPage();
		page.initFromSelection(new StructuredSelection(project));
		// A bare wizard whose finish just returns true, only to host the page in a dialog.
		Wizard wizard = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		wizard.addPage(page);
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		WizardDialog dialog = new WizardDialog(shell, wizard);
		final boolean[] done = { false };
		try {
			// The dialog is created but not opened, so no modal loop blocks the test thread.
			dialog.create();
			IPath output = project.getProject().getFullPath().append("mapping.xml");
			// This is the output that must still be chosen after the chooser is cancelled.
			page.setOutputPath(output, true);
			final Display display = Display.getCurrent();
			// Every 200 ms, closes any visible window that is neither a workbench window nor a
			// wizard dialog; this catches the chooser, and closing it acts as a cancel.
			display.timerExec(200, new Runnable() {
				public void run() {
					for (Shell open : display.getShells()) {
						if (open.getData() instanceof Window && !(open.getData() instanceof IWorkbenchWindow)
								&& !(open.getData() instanceof WizardDialog) && open.isVisible()) {
							((Window) open.getData()).close();
						}
					}
					// Re-arms itself until the finally block sets done, so a chooser opened at any
					// point during the test gets closed.
					if (!done[0]) {
						display.timerExec(200, this);
					}
				}
			});
			// Fires the change of the page's private outputField, which is what opens the output
			// chooser.
			XDocletHibernateJavaWizardPage.notifyFieldChanged(page,
					(DataRow) WizardRuns.get(page, XDocletHibernateJavaWizardPage.class, "outputField"));
			assertEquals(output, page.getOutputFile().getFullPath());
		} finally {
			// Setting done first stops the timer from re-arming once the dialog and shell are
			// gone.
			done[0] = true;
			dialog.close();
			shell.dispose();
		}
	}
}
