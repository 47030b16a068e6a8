package com.obvelin.uml;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.ContainerScope;
import com.obvelin.uml.diagram.FileEntry;
import com.obvelin.uml.diagram.TypeCollector;

@RunWith(InHost.class)
public class OpenDiagramActionTest {

	/**
	 * Navigate > Open Diagram... offers the diagram files its collection finds (kind 0: the UML
	 * diagrams); a new state diagram is offered under its workspace path, the path the action
	 * opens.
	 */
	@Test
	public void newStateDiagramIsOfferedUnderItsPath() throws Exception {
		IProject project = JavaProjects.create("openDiagram");
		IFile file = NewDiagrams.create("com.obvelin.uml.StateDiagramNewWizard", project, "Gate.utd");
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);

		List<Object> entries = new ArrayList<Object>();
		TypeCollector.clear();
		TypeCollector.collect(new ContainerScope(project), 0, new NullProgressMonitor(), entries);
		assertEquals(1, entries.size());
		assertEquals(file.getFullPath().toString(), ((FileEntry) entries.get(0)).getPath());
	}
}
