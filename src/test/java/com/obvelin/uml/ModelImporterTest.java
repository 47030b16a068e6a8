/*
 * Builds UML2 models in memory, saves each to a temporary .uml file and runs ModelImporter on it
 * against a fresh Java project with a src folder, then reads the generated sources back as text.
 * importModel reloads the file into a new resource set and passes a JavaScopeResolver whose
 * template context has the Java template tool put in by hand. The tests check the exact text for
 * classes, enumerations and interfaces, the folder for nested packages, and that an existing
 * source keeps the user's members.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.tools.IJavaTool;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.diagram.TemplateFactory;
import com.obvelin.uml.diagram.TemplateObjectFactory;
import com.obvelin.uml.diagram.TemplateProcessor;
import com.obvelin.uml.dialogs.JavaScopeResolver;

@RunWith(InHost.class)
public class ModelImporterTest {

	/**
	 * The UML2 importer turns a .uml file into Java sources in the project's source folder through
	 * the bundle's templates. The Java tool is put in by hand, as initialize does, but without the
	 * project's JDK target: that comes from the edition extension (DiagramNameHelper), which no
	 * bundle declares yet.
	 */
	@Test
	public void importWritesOneSourcePerTopLevelClassifier() throws Exception {
		IProject project = createJavaProject("importUml");
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		// Order extends abstract Document, holds a Customer attribute and one operation; State has
		// two literals and Priced one operation, covering class, enum and interface output.
		Class customer = model.createOwnedClass("Customer", false);
		Class order = model.createOwnedClass("Order", false);
		order.createGeneralization(model.createOwnedClass("Document", true));
		order.createOwnedAttribute("customer", customer);
		order.createOwnedOperation("cancel", null, null);
		Enumeration state = model.createOwnedEnumeration("State");
		state.createOwnedLiteral("OPEN");
		state.createOwnedLiteral("CLOSED");
		model.createOwnedInterface("Priced").createOwnedOperation("price", null, null);

		importModel(project, model);

		// Traced from the model: the superclass is written qualified as shop.Document while the
		// attribute type stays plain Customer, and an operation with no parameters or return type
		// becomes a public void method with an empty body.
		assertEquals("package shop;\n\npublic class Order extends shop.Document {\n\tprivate Customer customer;\n\tpublic void cancel() {\n\t}\n}\n",
				read(project.getFile("src/shop/Order.java")));
		// Each literal ends with a comma, the last one too.
		assertEquals("package shop;\n\npublic enum State {\n\tOPEN,\n\tCLOSED,\n}\n", read(project.getFile("src/shop/State.java")));
		assertEquals("package shop;\n\npublic interface Priced {\n\tvoid price();\n}\n", read(project.getFile("src/shop/Priced.java")));
		// Only the file's existence is checked for Customer, not its text.
		assertTrue(project.getFile("src/shop/Customer.java").exists());
		// The abstract flag passed as true on creation gives "public abstract class".
		assertEquals("package shop;\n\npublic abstract class Document {\n}\n", read(project.getFile("src/shop/Document.java")));
	}

	/**
	 * A class in a nested package is declared in, and written to, the package's full name.
	 */
	@Test
	public void importPlacesANestedPackagesClassUnderItsFullName() throws Exception {
		IProject project = createJavaProject("importNested");
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		// The model is named shop, yet the expected package is a.b and not shop.a.b, so the
		// model's name is not part of a nested package's name.
		model.createNestedPackage("a").createNestedPackage("b").createOwnedClass("Item", false);

		importModel(project, model);

		assertEquals("package a.b;\n\npublic class Item {\n}\n", read(project.getFile("src/a/b/Item.java")));
	}

	/**
	 * A source that already exists is merged with the generated one: the member the user wrote
	 * stays, the model's field comes in.
	 */
	@Test
	public void importIntoExistingSourceKeepsTheUsersMembers() throws Exception {
		IProject project = createJavaProject("importMerge");
		project.getFolder("src/shop").create(true, true, null);
		project.getFile("src/shop/Order.java").create(new ByteArrayInputStream(
				"package shop;\n\npublic class Order {\n\tint count() {\n\t\treturn 1;\n\t}\n}\n".getBytes()), true, null);
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		Class order = model.createOwnedClass("Order", false);
		order.createOwnedAttribute("total", model.createOwnedClass("Money", false));

		importModel(project, model);

		String merged = read(project.getFile("src/shop/Order.java"));
		// The merged text is the failure message, so a failed check shows what was written.
		assertTrue(merged, merged.indexOf("int count() {") != -1);
		// Only the fragment is checked, not the field's modifiers.
		assertTrue(merged, merged.indexOf("Money total;") != -1);
	}

	private static IProject createJavaProject(String name) throws Exception {
		return JavaProjects.withSource(name, "src").getProject();
	}

	/**
	 * Saves the model to a .uml file and runs the importer on it as ImportModelRunnable does.
	 */
	private static void importModel(IProject project, Model model) throws Exception {
		// Written outside the workspace, so the importer reads it by file URI and not as a
		// workspace resource.
		File file = File.createTempFile(project.getName(), ".uml");
		Resource saved = new ResourceSetImpl().createResource(URI.createFileURI(file.getPath()));
		saved.getContents().add(model);
		saved.save(null);
		IJavaProject javaProject = JavaCore.create(project);
		// Loaded into a new resource set, so the importer works on the model read back from the
		// file, not on the instance the test built.
		Resource resource = UMLModelHelper.getResource(new ResourceSetImpl(), URI.createFileURI(file.getPath()), true);
		new ModelImporter().execute(javaProject, resource, new JavaScopeResolver(javaProject) {
			public ITemplateContext createTemplateContext() {
				// The Java tool gets this context and a TemplateObjectFactory on it, then is
				// registered under IJavaTool.NAME in the context's tools.
				TemplateProcessor context = TemplateFactory.createForService(createProjectService());
				JavaTemplateTool tool = new JavaTemplateTool();
				tool.setContext(context);
				tool.setFactory(new TemplateObjectFactory(context));
				context.tools.put(IJavaTool.NAME, tool);
				return context;
			}
		}, new NullProgressMonitor());
	}

	private static String read(IFile file) throws Exception {
		InputStream in = file.getContents();
		try {
			// The \A delimiter makes the whole stream one token; an empty file would make next
			// throw NoSuchElementException.
			return new Scanner(in).useDelimiter("\\A").next();
		} finally {
			// Closed in finally so a failed read does not leave the stream open.
			in.close();
		}
	}
}
