package com.obvelin.uml.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.UMLDiagramUI;

@RunWith(InHost.class)
public class AbstractClassDiagramBaseTest {

	/**
	 * A named search keeps the dependencies whose chosen end bears the name: the supplier end, the
	 * client end or both; an unnamed one keeps all.
	 */
	@Test
	public void namedSearchSelectsByTheChosenEnds() throws Exception {
		IJavaProject project = JavaProjects.withSource("selection", "src");
		AbstractClassDiagramBase incoming = new PackageDependencyFilter(project, UMLDiagramUI.createProjectOptions(),
				"shop", true, false);
		assertTrue(incoming.isSelected("bank", "shop"));
		assertFalse(incoming.isSelected("shop", "bank"));
		AbstractClassDiagramBase both = new PackageDependencyFilter(project, UMLDiagramUI.createProjectOptions(), "shop",
				true, true);
		assertTrue(both.isSelected("shop", "bank"));
		assertFalse(both.isSelected("bank", "post"));
		assertTrue(new PackageDependencyFilter(project, UMLDiagramUI.createProjectOptions()).isSelected("bank", "post"));
	}
}
