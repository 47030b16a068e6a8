package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.ui.wizard.DatabaseClassesHibernateDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseClassesHibernateWizardTest {

	/**
	 * Finishing the wizard on a selected mapping file writes the class it maps into the source
	 * folder, in the mapping's package, with a property per mapped id, property and association.
	 */
	@Test
	public void finishWritesTheClassesOfTheSelectedMapping() throws Exception {
		IProject project = JavaProjects.withSource("hbmclasses", "src").getProject();
		IFile mapping = project.getFile("Item.hbm.xml");
		mapping.create(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 2.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-mapping-2.0.dtd\">\n"
				+ "<hibernate-mapping package=\"shop\">\n"
				+ " <class name=\"Item\" table=\"ITEM\">\n"
				+ "  <id name=\"id\" type=\"long\"><generator class=\"native\"/></id>\n"
				+ "  <property name=\"title\" column=\"TITLE\"/>\n"
				+ "  <many-to-one name=\"order\" class=\"Order\"/>\n"
				+ "  <set name=\"tags\"><key column=\"ITEM\"/><one-to-many class=\"Tag\"/></set>\n"
				+ " </class>\n"
				+ "</hibernate-mapping>\n").getBytes("UTF-8")), true, null);

		assertTrue(finish(new StructuredSelection(mapping)));

		IFile type = project.getFile("src/shop/Item.java");
		assertTrue(type.exists());
		String source = new String(Files.readAllBytes(type.getLocation().toFile().toPath()), "UTF-8");
		assertTrue(source, source.contains("public class Item implements java.io.Serializable"));
		assertTrue(source, source.contains("public void setId(Long id)"));
		assertTrue(source, source.contains("public String getTitle()"));
		assertTrue(source, source.contains("public shop.Order getOrder()"));
		assertTrue(source, source.contains("public java.util.Set getTags()"));
	}

	/**
	 * Finishes the wizard on the selection, its page made as the delegate's createPage makes it
	 * for a mapping file, behind the wizard's licence check.
	 */
	private static boolean finish(StructuredSelection selection) throws Exception {
		DatabaseClassesHibernateWizard wizard = new DatabaseClassesHibernateWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public boolean performFinish() {
				return true;
			}
		});
		try {
			dialog.create();
			wizard.setContainer(dialog);
			DatabaseClassesHibernateWizardPage page = new DatabaseClassesHibernateWizardPage(true);
			page.initFromSelection(selection);
			page.createControl(shell);
			Field delegate = DatabaseClassesHibernateWizard.class.getDeclaredField("delegate");
			delegate.setAccessible(true);
			Object delegateWizard = delegate.get(wizard);
			set(delegateWizard, "page", page);
			set(delegateWizard, "fileMode", Boolean.TRUE);
			return wizard.performFinish();
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	private static void set(Object object, String name, Object value) throws Exception {
		Field field = DatabaseClassesHibernateDelegateWizard.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}
}
