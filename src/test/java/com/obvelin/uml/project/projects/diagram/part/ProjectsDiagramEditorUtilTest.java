package com.obvelin.uml.project.projects.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.projectui.ProjectResourceSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectsDiagramEditorUtilTest {

	/**
	 * What the creation wizard does behind its page's licence check: the new .pdd file holds a
	 * projects diagram of a new projects model, with the wire options of the page's second check box
	 * (8: extension links, no dependency links).
	 */
	@Test
	public void newDiagramFileHoldsAProjectsDiagramWithTheChosenWires() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("diagrams");
		project.create(null);
		project.open(null);
		Shell shell = new Shell();
		IFile file;
		try {
			file = ProjectsDiagramEditorUtil.createDiagramFile(ProjectsDiagramFileCreator.getInstance(),
					project.getFullPath(), "deps", null, DiagramEditPart.defaultName, shell,
					new NullProgressMonitor(), 8);
		} finally {
			shell.dispose();
		}
		assertEquals("deps.pdd", file.getName());

		Diagram diagram = (Diagram) new ProjectResourceSet().getResource(
				URI.createPlatformResourceURI(file.getFullPath().toString(), true), true).getContents().get(0);
		assertEquals(DiagramEditPart.defaultName, diagram.getType());
		assertTrue(diagram.getElement() instanceof com.obvelin.uml.project.projects.Diagram);
		assertTrue(DiagramOptionsHelper.showsUnusedWires(diagram));
		assertTrue(!DiagramOptionsHelper.showsWires(diagram));
	}
}
