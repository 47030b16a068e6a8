/*
 * Checks that the refactoring Move action group is enabled when a class part is selected on a
 * class diagram. It writes Order.java into a fresh project and builds a UML class diagram holding
 * a ClassEditModel for Order, which generates code. The diagram is then shown in a GEF viewer that
 * uses the class diagram editor's edit part factory. Reflection proxies made by stub implement two
 * interfaces: the class model's schema host, which returns the Java type, and the workbench site,
 * which returns the viewer as its selection provider.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.ClassDiagramEditor;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchSite;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class MoveActionGroupTest {

	/**
	 * The refactor menu's Move reads the class diagram's selection through its diagram wrappers:
	 * a selected class part stands for its top-level Java type, which Move takes.
	 */
	@Test
	public void moveTakesTheSelectedClassType() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("moveGroup", "src");
		IProject project = javaProject.getProject();
		project.getFile("src/Order.java").create(new ByteArrayInputStream("public class Order {\n}\n".getBytes()),
				true, null);
		IType type = javaProject.findType("Order");

		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		order.setQualifiedName("Order");
		diagram.getChildEditModels().add(order);
		// generateCode is given the diagram controller's creation command factory and the project
		// the source file was written to.
		order.generateCode(diagram.getController().getCreationCommandFactory(), project, new NullProgressMonitor());
		ClassDiagramEditor editor = new ClassDiagramEditor();
		final ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);
		// the class's Java type, which the licensed project model hands its part
		((DelegatingSchemaEditModel) order).delegate = (SchemaEditHost) stub(SchemaEditHost.class, "getJavaElement", type);
		// The site's selection provider is the viewer itself, so a selection made in the viewer is
		// the one the action group sees.
		IWorkbenchSite site = (IWorkbenchSite) stub(IWorkbenchSite.class, "getSelectionProvider", viewer);

		// The edit part for order is looked up by its model in the viewer's registry, which
		// setContents filled when it built the parts.
		viewer.select((EditPart) viewer.getEditPartRegistry().get(order));
		assertTrue(new MoveActionGroup(site).isEnabled());
	}

	/**
	 * Builds a dynamic proxy of one interface: any method with the given name returns answer,
	 * whatever its arguments, including overloads; other methods returning boolean return false,
	 * and the rest return null.
	 */
	private static Object stub(Class type, final String method, final Object answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getName().equals(method)) {
					return answer;
				}
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
	}
}
