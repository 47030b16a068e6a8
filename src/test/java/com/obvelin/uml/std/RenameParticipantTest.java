/*
 * Checks that JDT's rename-type processor brings in this plug-in's RenameParticipant only for a
 * type in a Java project that also has the UML nature. The type helper creates a project with the
 * given natures and a class p.A in it. The modelTakesPart helper asks a processor renaming that
 * class to B which participants it loads.
 */
package com.obvelin.uml.std;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameTypeProcessor;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class RenameParticipantTest {

	/**
	 * Each call creates a new workspace project, so every call needs a distinct name.
	 */
	private static IType type(String projectName, String[] natures) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(natures);
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		// The project root is the only source folder, with output in bin, so package p lives
		// directly under the project.
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()) },
				project.getFullPath().append("bin"), null);
		// The package fragment root is the project itself, matching the single source entry.
		IPackageFragment pack = javaProject.getPackageFragmentRoot(project).createPackageFragment("p", true, null);
		return pack.createCompilationUnit("A.java", "package p;\npublic class A {\n}\n", true, null).getType("A");
	}

	private static boolean modelTakesPart(IType type) throws Exception {
		// The processor is only asked for its participants; no change is created or performed, so
		// A keeps its name.
		RenameTypeProcessor processor = new RenameTypeProcessor(type);
		processor.setNewElementName("B");
		// Any participant of the RenameParticipant class counts; other loaded participants are
		// ignored.
		RefactoringParticipant[] participants = processor.loadParticipants(new RefactoringStatus(),
				new SharableParticipants());
		for (int i = 0; i < participants.length; i++) {
			if (participants[i] instanceof RenameParticipant) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renaming a type brings in the participant that keeps the model in step only in a Java project
	 * with the UML nature.
	 */
	@Test
	public void typeRenameInUmlProjectGetsTheModelParticipant() throws Exception {
		assertFalse(modelTakesPart(type("renamePlain", new String[] { JavaCore.NATURE_ID })));
		assertTrue(modelTakesPart(type("renameUml", new String[] { JavaCore.NATURE_ID,
				"com.obvelin.additional.Nature" })));
	}
}
