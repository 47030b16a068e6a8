/*
 * Tests that finishing the wizard that turns Hibernate mapping files into Java classes writes the
 * expected source, starting either from a configuration file that names a mapping or from a
 * mapping file selected directly. Each test makes a Java project with a "src" source folder,
 * writes its XML inputs as workspace files, and finishes the wizard through WizardRuns with a
 * hand-made page that is put into the wizard's private delegate by reflection. The generated class
 * is checked by reading the written file and looking for method signatures as substrings.
 */
package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.database.WizardRuns;
import com.obvelin.database.ui.wizard.DatabaseClassesHibernateDelegateWizard;
import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;
import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseClassesHibernateWizardTest {

	/**
	 * Finishing the wizard on a Hibernate configuration writes the classes of the mapping files it
	 * names into the source folder, in the mappings' package, with a property per mapped id,
	 * property and association.
	 */
	@Test
	public void finishWritesTheClassesOfTheConfiguredMappings() throws Exception {
		IProject project = JavaProjects.withSource("hbmconfig", "src").getProject();
		// IFile.create fails when the parent folder does not exist, so the package folder is made
		// before the mapping file is written into it.
		project.getFolder("src/shop").create(true, true, null);
		create(project.getFile("src/shop/Item.hbm.xml"), MAPPING);
		IFile configuration = project.getFile("src/hibernate.cfg.xml");
		// The mapping resource "shop/Item.hbm.xml" is a path from the source root, where this
		// configuration sits, to the file made above.
		create(configuration, "<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE hibernate-configuration PUBLIC \"-//Hibernate/Hibernate Configuration DTD 2.0//EN\""
				+ " \"http://hibernate.sourceforge.net/hibernate-configuration-2.0.dtd\">\n"
				+ "<hibernate-configuration><session-factory>\n"
				+ " <property name=\"connection.url\">jdbc:h2:mem:shop</property>\n"
				+ " <mapping resource=\"shop/Item.hbm.xml\"/>\n"
				+ "</session-factory></hibernate-configuration>\n");

		// fileMode false builds the page for a configuration selection.
		assertTrue(finish(new StructuredSelection(configuration), false));

		// The class is written under src/shop because the mapping declares package="shop", and it
		// is named after the class element's name, Item.
		String source = read(project.getFile("src/shop/Item.java"));
		assertTrue(source, source.contains("public class Item implements java.io.Serializable"));
		// The long id gives a Long setter, the untyped title a String getter, the many-to-one to
		// Order a getter typed with the package prefix, shop.Order, and the set a raw
		// java.util.Set getter.
		assertTrue(source, source.contains("public void setId(Long id)"));
		assertTrue(source, source.contains("public String getTitle()"));
		assertTrue(source, source.contains("public shop.Order getOrder()"));
		assertTrue(source, source.contains("public java.util.Set getTags()"));
	}

	/**
	 * On selected mapping files (no configuration) the classes they map are written.
	 */
	@Test
	public void finishWritesTheClassesOfTheSelectedMapping() throws Exception {
		IProject project = JavaProjects.withSource("hbmclasses", "src").getProject();
		// The mapping sits at the project root, outside the source folder, yet the class is still
		// expected under src/shop, so the output place follows the mapping's package and not the
		// mapping file's location.
		IFile mapping = project.getFile("Item.hbm.xml");
		create(mapping, MAPPING);

		// fileMode true builds the page for mapping files.
		assertTrue(finish(new StructuredSelection(mapping), true));

		assertTrue(read(project.getFile("src/shop/Item.java")).contains("public String getTitle()"));
	}

	/**
	 * Shared by both tests: one class with one member of each of four kinds, an id, a plain
	 * property, a many-to-one and a set of one-to-many.
	 */
	private static final String MAPPING = "<?xml version=\"1.0\"?>\n"
			+ "<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 2.0//EN\""
			+ " \"http://hibernate.sourceforge.net/hibernate-mapping-2.0.dtd\">\n"
			+ "<hibernate-mapping package=\"shop\">\n"
			+ " <class name=\"Item\" table=\"ITEM\">\n"
			+ "  <id name=\"id\" type=\"long\"><generator class=\"native\"/></id>\n"
			+ "  <property name=\"title\" column=\"TITLE\"/>\n"
			+ "  <many-to-one name=\"order\" class=\"Order\"/>\n"
			+ "  <set name=\"tags\"><key column=\"ITEM\"/><one-to-many class=\"Tag\"/></set>\n"
			+ " </class>\n"
			+ "</hibernate-mapping>\n";

	private static void create(IFile file, String contents) throws Exception {
		// Writes the text as UTF-8; the call fails if the file already exists.
		file.create(new ByteArrayInputStream(contents.getBytes("UTF-8")), true, null);
	}

	private static String read(IFile file) throws Exception {
		// exists() asks the workspace tree, so a missing or unregistered output fails here as an
		// assertion; the bytes are then read straight from disk.
		assertTrue(file.exists());
		return new String(Files.readAllBytes(file.getLocation().toFile().toPath()), "UTF-8");
	}

	/**
	 * Finishes the wizard on the selection, its page made as the delegate's createPage makes it
	 * for a configuration or a mapping file, behind the wizard's licence check.
	 */
	private static boolean finish(StructuredSelection selection, boolean fileMode) throws Exception {
		// init must come before finish so the wizard holds the selection the page is also given.
		DatabaseClassesHibernateWizard wizard = new DatabaseClassesHibernateWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		return WizardRuns.finish(wizard, shell -> {
			DatabaseClassesHibernateWizardPage page = new DatabaseClassesHibernateWizardPage(fileMode);
			// The page reads the selection before its control is made.
			page.initFromSelection(selection);
			page.createControl(shell);
			Object delegate = WizardRuns.get(wizard, DatabaseClassesHibernateWizard.class, "delegate");
			WizardRuns.set(delegate, DatabaseClassesHibernateDelegateWizard.class, "page", page);
			// Field.set unwraps the Boolean into the delegate's field, and the names must match
			// the delegate's declared fields or getDeclaredField throws.
			WizardRuns.set(delegate, DatabaseClassesHibernateDelegateWizard.class, "fileMode", Boolean.valueOf(fileMode));
		});
	}
}
