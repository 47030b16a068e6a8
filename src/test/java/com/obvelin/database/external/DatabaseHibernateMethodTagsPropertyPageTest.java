package com.obvelin.database.external;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseHibernateMethodTagsPropertyPageTest {

	/**
	 * The property page of a getter shows its hibernate.id tag; a column typed on the id tab is
	 * written back into the method's Javadoc on OK, with the generator class and the generator's
	 * parameter kept.
	 */
	@Test
	public void okWritesTheEditedColumnIntoTheIdTag() throws Exception {
		ICompilationUnit unit = unit("xdocletid", "package shop;\n\npublic class Item {\n\t/**\n\t * The key.\n"
				+ "\t * @hibernate.id generator-class=\"sequence\" column=\"ID\"\n"
				+ "\t * @hibernate.generator-param name=\"sequence\" value=\"item_seq\"\n\t */\n"
				+ "\tpublic Long getId() {\n\t\treturn null;\n\t}\n}\n");
		DatabaseHibernateMethodTagsPropertyPage page = new DatabaseHibernateMethodTagsPropertyPage();
		page.setElement(unit.getType("Item").getMethod("getId", new String[0]));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// the page's tabs as createContents makes them behind its licence check
			Text column = Widgets.find((Composite) ((TabFolder) page.createTabs(shell)).getItem(0).getControl(), Text.class);
			assertTrue(column.getText(), column.getText().equals("ID"));
			column.setText("ITEM_ID");
			assertTrue(page.performOk());
		} finally {
			shell.dispose();
		}
		String source = unit.getSource();
		assertTrue(source, source.contains("\t * The key.\n\t * @hibernate.id ")
				&& source.contains("column=\"ITEM_ID\"") && source.contains("generator-class=\"sequence\"")
				&& source.contains("\t * @hibernate.generator-param ") && source.contains("value=\"item_seq\"")
				&& !source.contains("\"ID\""));
	}

	/**
	 * A class hierarchy holds one version or timestamp: OK on a method's edited timestamp is
	 * refused while another method of the class carries a version, and the source is left alone.
	 */
	@Test
	public void okRefusesATimestampBesideAVersion() throws Exception {
		String text = "package shop;\n\npublic class Order {\n\t/** @hibernate.version */\n\tpublic int getVersion() {\n"
				+ "\t\treturn 0;\n\t}\n\n\t/** @hibernate.timestamp column=\"STAMP\" */\n"
				+ "\tpublic java.util.Date getStamp() {\n\t\treturn null;\n\t}\n}\n";
		ICompilationUnit unit = unit("xdoclettimestamp", text);
		DatabaseHibernateMethodTagsPropertyPage page = new DatabaseHibernateMethodTagsPropertyPage();
		page.setElement(unit.getType("Order").getMethod("getStamp", new String[0]));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			Text column = Widgets.find((Composite) ((TabFolder) page.createTabs(shell)).getItem(4).getControl(), Text.class);
			assertTrue(column.getText(), column.getText().equals("STAMP"));
			column.setText("CHANGED");
			assertFalse(page.performOk());
			assertTrue(page.getErrorMessage(), page.getErrorMessage().endsWith("shop.Order->getVersion"));
		} finally {
			shell.dispose();
		}
		assertTrue(unit.getSource(), unit.getSource().equals(text));
	}

	/**
	 * Of two overloads with as many parameters, the page of the one selected shows that method's
	 * own id tag, not the tag of the overload declared first.
	 */
	@Test
	public void theSelectedOverloadShowsItsOwnTag() throws Exception {
		ICompilationUnit unit = unit("xdocletoverload", "package shop;\n\npublic class Part {\n"
				+ "\t/** @hibernate.id generator-class=\"native\" column=\"BY_NUMBER\" */\n"
				+ "\tpublic Long getId(int number) {\n\t\treturn null;\n\t}\n\n"
				+ "\t/** @hibernate.id generator-class=\"native\" column=\"BY_CODE\" */\n"
				+ "\tpublic Long getId(String code) {\n\t\treturn null;\n\t}\n}\n");
		DatabaseHibernateMethodTagsPropertyPage page = new DatabaseHibernateMethodTagsPropertyPage();
		page.setElement(unit.getType("Part").getMethod("getId", new String[] { "QString;" }));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			Text column = Widgets.find((Composite) ((TabFolder) page.createTabs(shell)).getItem(0).getControl(), Text.class);
			assertTrue(column.getText(), column.getText().equals("BY_CODE"));
		} finally {
			shell.dispose();
		}
	}

	private static ICompilationUnit unit(String projectName, String text) throws Exception {
		IJavaProject project = JavaProjects.withSource(projectName, "src");
		return project.getPackageFragmentRoots()[0].createPackageFragment("shop", true, null)
				.createCompilationUnit(text.substring(text.indexOf("class ") + 6, text.indexOf(" {")) + ".java", text,
						true, null);
	}

}
