/*
 * Tests the package Javadoc editor composite against a package.html file in a fresh Java project:
 * which text it shows for the keyword tags it is built with, and what saveText writes. Each test
 * creates a project with a src folder, a package p and its package.html. It then opens a
 * JavadocComposite in a Shell and reads the StyledText inside it. The read helper returns the
 * file's whole contents, to compare with what was written.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;

@RunWith(InHost.class)
public class JavadocCompositeTest {

	/**
	 * The package Javadoc editor shows the package.html text less its keyword-tagged parts; saving
	 * writes only after an edit, and then replaces the page with the edited text, the keyword parts
	 * kept after it.
	 */
	@Test
	public void saveWritesOnlyAnEditedText() throws Exception {
		IJavaProject project = JavaProjects.withSource("javadoccomposite", "src");
		IPackageFragment pkg = project.getPackageFragmentRoot(project.getProject().getFolder("src"))
				.createPackageFragment("p", true, null);
		IFile html = ((IFolder) pkg.getUnderlyingResource()).getFile("package.html");
		// The body holds free text followed by an @author part, and author is the keyword passed
		// to the composite below.
		html.create(new ByteArrayInputStream("<html><body>Old text.\n@author Bob</body></html>".getBytes()), true, null);

		Shell shell = new Shell();
		try {
			JavadocComposite composite = new JavadocComposite(shell, pkg, new String[] { "author" });
			StyledText editor = Widgets.find(composite, StyledText.class);
			// The trailing newline of the free text stays in the shown text; the HTML tags and the
			// @author part do not.
			assertEquals("Old text.\n", editor.getText());

			// With no edit made, this save leaves the file exactly as created.
			composite.saveText();
			assertEquals("<html><body>Old text.\n@author Bob</body></html>", read(html));

			editor.setText("New text.\n");
			// This second save follows an edit, so it rewrites the file.
			composite.saveText();
		} finally {
			shell.dispose();
		}
		// The file is read after the shell is disposed, so the check sees only what saveText
		// wrote.
		String saved = read(html);
		// The edited text and the kept @author part each end with a newline and sit between <body>
		// and </body>, each on its own line.
		assertTrue(saved.contains("<body>\nNew text.\n@author Bob\n</body>"));
		assertFalse(saved.contains("Old text."));
	}

	/** An inline link shows its label, or its target when it has no label. */
	@Test
	public void inlineLinksShowTheirLabelOrTarget() throws Exception {
		IJavaProject project = JavaProjects.withSource("javadoclinks", "src");
		IPackageFragment pkg = project.getPackageFragmentRoot(project.getProject().getFolder("src"))
				.createPackageFragment("p", true, null);
		IFile html = ((IFolder) pkg.getUnderlyingResource()).getFile("package.html");
		// One link has only a target, Order; the other has target a and label total.
		html.create(new ByteArrayInputStream("<html><body>See {@link Order} and {@link a total}.</body></html>"
				.getBytes()), true, null);

		Shell shell = new Shell();
		try {
			JavadocComposite composite = new JavadocComposite(shell, pkg, new String[] { "link" });
			// Although link is given as a keyword, the inline links stay in the text, each shown
			// as a single word.
			assertEquals("See Order and total.", Widgets.find(composite, StyledText.class).getText());
		} finally {
			shell.dispose();
		}
	}

	/** A tag after a keyword-tagged part is a part of its own and shows; a tag without a value shows bare. */
	@Test
	public void tagsAfterAKeywordPartStayInTheText() throws Exception {
		IJavaProject project = JavaProjects.withSource("javadoctags", "src");
		IPackageFragment pkg = project.getPackageFragmentRoot(project.getProject().getFolder("src"))
				.createPackageFragment("p", true, null);
		IFile html = ((IFolder) pkg.getUnderlyingResource()).getFile("package.html");
		// @deprecated has no value and comes after the @author part, which is the keyword here.
		html.create(new ByteArrayInputStream("<html><body>Old text.\n@author Bob\n@deprecated</body></html>".getBytes()),
				true, null);

		Shell shell = new Shell();
		try {
			JavadocComposite composite = new JavadocComposite(shell, pkg, new String[] { "author" });
			// The expected text is the free text followed by @deprecated alone, with the @author
			// Bob part gone.
			assertEquals("Old text.\n@deprecated", Widgets.find(composite, StyledText.class).getText());
		} finally {
			shell.dispose();
		}
	}

	private static String read(IFile file) throws Exception {
		InputStream in = file.getContents();
		try {
			// The \A delimiter matches only at the start of input, so next returns the whole
			// stream as one token; on an empty file next would throw NoSuchElementException.
			return new Scanner(in).useDelimiter("\\A").next();
		} finally {
			// The stream is closed in finally, whether or not the read succeeds.
			in.close();
		}
	}
}
