package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.common.templates.ITemplateContext;

@RunWith(InHost.class)
public class TemplateProcessorTest {

	/**
	 * The import's template context (tools left out: JavaTemplateTool asks the project's JDK
	 * target of the edition extension, which no bundle declares yet) renders a class with the bundle's uml.Class.vm until the
	 * project holds its own template beside the class's package, which then wins.
	 */
	@Test
	public void classRendersWithBundleTemplateUntilProjectHoldsOne() throws Exception {
		IProject project = JavaProjects.create("templates");
		Package shop = UMLFactory.eINSTANCE.createPackage();
		shop.setName("shop");
		Class order = shop.createOwnedClass("Order", false);

		CodeTemplate template = new CodeTemplate(TemplateFactory.createForProject(project));
		template.setUML(order);
		assertEquals("public class Order {\n}", template.getCode());

		IFolder folder = project.getFolder("templates");
		folder.create(true, true, null);
		folder = folder.getFolder("shop");
		folder.create(true, true, null);
		folder.getFile("uml.Class.vm").create(new ByteArrayInputStream("class ${uml.name}Own {}".getBytes()), true, null);
		ITemplateContext context = TemplateFactory.createForProject(project);
		assertEquals("shop/uml.Class.vm", context.findTemplateFile(order));
		template = new CodeTemplate(context);
		template.setUML(order);
		assertEquals("class OrderOwn {}", template.getCode());
	}
}
