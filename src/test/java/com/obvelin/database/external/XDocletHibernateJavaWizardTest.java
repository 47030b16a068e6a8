package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.ui.wizard.XDocletHibernateJavaDelegateWizard;
import com.obvelin.database.ui.wizard.page.XDocletHibernateJavaWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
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
		IFile mapping = project.getProject().getFile("src/shop/Item.hbm.xml");
		assertTrue(mapping.exists());
		InputStream in = mapping.getContents();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		in.close();
		String xml = bytes.toString("UTF-8");
		assertTrue(xml, xml.contains("name=\"shop.Item\"") && xml.contains("table=\"ITEM\""));
	}
}
