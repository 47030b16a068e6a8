package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.NewDiagrams;

@RunWith(InHost.class)
public class ClassDiagramNewWizardTest {

	/**
	 * The registered EMF Class Diagram wizard on a Java package folder that holds no Ecore package
	 * writes the package its folder names (shop.ecore) and the package's class diagram (shop.ecd)
	 * beside it, which opens in the EMF class diagram editor.
	 */
	@Test
	public void wizardWritesThePackageAndItsDiagram() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("ecdWizard", "src");
		javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src")).createPackageFragment("shop", true, null);
		IFolder folder = javaProject.getProject().getFolder("src/shop");
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.ClassDiagramNewWizard", folder, null);
		assertEquals(folder.getFile("shop.ecd"), file);
		assertTrue(file.exists() && folder.getFile("shop.ecore").exists());
		assertEquals(ClassDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());
	}
}
