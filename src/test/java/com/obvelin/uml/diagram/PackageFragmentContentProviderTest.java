/*
 * Checks PackageFragmentContentProvider.getElements on a package and on a project. The package has
 * two units created out of name order, one holding a nested class and the other a second top-level
 * class.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class PackageFragmentContentProviderTest {

	/**
	 * A package's top-level types come out ordered by name (ElementSorter), whatever the unit order;
	 * nested types stay out, and an input that is no package gives nothing.
	 */
	@Test
	public void topLevelTypesSortedByName() throws Exception {
		IJavaProject project = JavaProjects.withSource("pfcontent", "src");
		IPackageFragment pkg = project.getPackageFragmentRoot(project.getProject().getFolder("src"))
				.createPackageFragment("shop", true, new NullProgressMonitor());
		// Zebra.java is created first and nests Inner, so a result in creation order, or one that
		// includes nested types, fails the checks below.
		pkg.createCompilationUnit("Zebra.java", "package shop; public class Zebra { class Inner {} }", true, null);
		// Apple.java holds two top-level types, Apple and the non-public Mango, and Mango must be
		// listed too.
		pkg.createCompilationUnit("Apple.java", "package shop; public class Apple {} class Mango {}", true, null);

		Object[] types = new PackageFragmentContentProvider().getElements(pkg);

		// Three means Apple, Mango and Zebra, with Inner left out.
		assertEquals(3, types.length);
		assertEquals("Apple", ((IType) types[0]).getElementName());
		assertEquals("Mango", ((IType) types[1]).getElementName());
		assertEquals("Zebra", ((IType) types[2]).getElementName());
		// A Java project is passed where a package fragment is expected, and the result is an
		// empty array, not null.
		assertEquals(0, new PackageFragmentContentProvider().getElements(project).length);
	}
}
