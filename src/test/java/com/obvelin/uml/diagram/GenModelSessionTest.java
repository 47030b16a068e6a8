/*
 * Checks GenModelSession.createGenModelForFile on a package first saved as shop.ecore through the
 * EMF editor's model file writer. It then asserts that the genmodel file exists and checks its
 * model name, directory, foreign model and GenPackage prefix.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class GenModelSessionTest {

	/**
	 * GenModel creation for the file chosen in the import dialog: shop.genmodel is written with the
	 * package (prefix from its name), the project's source folders and the .ecore as its foreign
	 * model.
	 */
	@Test
	public void genModelOfThePackageIsWrittenToTheChosenFile() throws Exception {
		IProject project = JavaProjects.create("genmodelfile");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop");
		EClass item = EcoreFactory.eINSTANCE.createEClass();
		item.setName("Item");
		pkg.getEClassifiers().add(item);
		// The context registered for emf-1.0 supplies the factory cast to ModelFileWriter; the
		// .ecore is saved first, so the genmodel has a file to list as its foreign model.
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);

		// Only the target file is a real path; the nulls and the empty list fill the arguments
		// this test does not exercise.
		GenModel genModel = new GenModelSession().createGenModelForFile(pkg, null, Collections.EMPTY_LIST,
				project.getFile("shop.genmodel"), null);
		assertTrue(project.getFile("shop.genmodel").exists());
		assertEquals("shop", genModel.getModelName());
		// The expected directory is a workspace path: the project name, then its src folder.
		assertEquals("/genmodelfile/src", genModel.getModelDirectory());
		assertEquals(Collections.singletonList("shop.ecore"), genModel.getForeignModel());
		assertEquals(1, genModel.getGenPackages().size());
		// The prefix Shop is the package name shop with its first letter in upper case.
		assertEquals("Shop", ((GenPackage) genModel.getGenPackages().get(0)).getPrefix());
	}
}
