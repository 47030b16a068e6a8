package com.obvelin.database.external;

import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class DatabaseHibernateTagsPropertyPageTest {

	/**
	 * The property page of a class shows its hibernate.class tag; a table name typed on the class
	 * tab is written back into the class's Javadoc as the tag's table on OK, the Javadoc's other
	 * lines kept.
	 */
	@Test
	public void okWritesTheEditedTableIntoTheClassTag() throws Exception {
		IJavaProject project = JavaProjects.withSource("xdoclettags", "src");
		ICompilationUnit unit = project.getPackageFragmentRoots()[0].createPackageFragment("shop", true, null)
				.createCompilationUnit("Item.java", "package shop;\n\n/**\n * An item.\n *\n * @hibernate.class table=\"ITEM\"\n */\n"
						+ "public class Item {\n}\n", true, null);
		DatabaseHibernateTagsPropertyPage page = new DatabaseHibernateTagsPropertyPage();
		page.setElement(unit.getType("Item"));
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			// the page's tabs as createContents makes them behind its licence check
			page.createTabs(shell);
			Text table = Widgets.find(shell, Text.class);
			assertTrue(table.getText(), table.getText().equals("ITEM"));
			table.setText("ARTICLE");
			assertTrue(page.performOk());
		} finally {
			shell.dispose();
		}
		String source = unit.getSource();
		assertTrue(source, source.contains("/**\n * An item.\n *\n * @hibernate.class table=\"ARTICLE\"\n */\npublic class Item"));
	}

}
