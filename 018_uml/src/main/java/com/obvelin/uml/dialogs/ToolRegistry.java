/*
 * Generates Java member source from model elements through the template tool named "JavaTool" and
 * writes it through a CompilationUnitRewriter. Each request fetches the project's tools, creating
 * and caching them or resetting cached ones, then preparing them. A TemplateHelper from the tool
 * is bound to the element and the target type and renders code indented by nesting depth. Fields
 * and constructors are added as new members when none exists yet; otherwise the existing member is
 * replaced.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.common.templates.ITemplateTool;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class ToolRegistry extends AbstractCodeGenerator {

	/**
	 * Shared instance.
	 */
	public static ToolRegistry instance = new ToolRegistry();

	/**
	 * Project tools cached by project name.
	 */
	protected HashMap toolsByProject = new HashMap();

	protected ProjectTools getProjectTools(IProject project) {
		String key = project.getName();
		ProjectTools tools = (ProjectTools) toolsByProject.get(key);
		if (tools == null) {
			tools = ProjectToolsFactory.create(project);
			toolsByProject.put(key, tools);
		} else {
			tools.reset();
		}
		tools.prepare();
		return tools;
	}

	public void generateField(CompilationUnitRewriter modifier, IType type,
			ElementEditModel facade, IProgressMonitor monitor) {
		String code = generateMemberCode(modifier, type, facade);
		if (code == null) {
			return;
		}
		IField field = facade.getField();
		// A field that is null or no longer exists in the source is added anew rather than
		// modified.
		if (field == null || !field.exists()) {
			modifier.addNewMember(type, code, 59);
		} else {
			modifier.modifyMember(facade.getField(), code);
		}
	}

	protected String generateMemberCode(CompilationUnitRewriter modifier, IType type,
			MemberSource facade) {
		IProject project = type.getJavaProject().getProject();
		ProjectTools projectTools = getProjectTools(project);
		Map templates = projectTools.getTools();
		ITemplateTool tool = (ITemplateTool) templates.get("JavaTool");
		// Without a JavaTool nothing is generated and the callers write nothing.
		if (tool == null) {
			return null;
		}
		// Imports the template asks for go to the same rewriter that receives the code.
		tool.setImportManager(modifier);

		TemplateHelper helper = (TemplateHelper) tool.getHelper(facade.getModelElement());
		helper.bind(facade, type);
		helper.registerImport(modifier);
		String code = helper.getCode(getIndentation(type));
		return code;
	}

	public String generateCode(IType type, AttributeSource a) {
		IProject project = type.getJavaProject().getProject();
		ProjectTools projectTools = getProjectTools(project);
		Map templates = projectTools.getTools();
		ITemplateTool tool = (ITemplateTool) templates.get("JavaTool");
		if (tool == null) {
			// Returns an empty string rather than null, and no imports are registered on this
			// path.
			return "";
		}

		TemplateHelper helper = (TemplateHelper) tool.getHelper(a.getModelElement());
		helper.bind(a, type);
		String code = helper.getCode(getIndentation(type));
		return code;
	}

	/**
	 * Starts at one tab and adds one per enclosing type, e.g. a type nested in one other type has
	 * a type parent and gets two tabs, while a top-level type gets one.
	 */
	protected String getIndentation(IType type) {
		// one tab per enclosing type level
		String result = "\t";
		IJavaElement element = type;
		while (element.getParent().getElementType() == IJavaElement.TYPE) {
			result = result + "\t";
			element = element.getParent();
		}
		return result;
	}

	public void generateMethod(CompilationUnitRewriter modifier, ConstructorBuilder data) {
		IType type = data.getDeclaringType();
		String code = generateMemberCode(modifier, type, data);
		if (code == null) {
			return;
		}
		IMethod method = data.getMethod();
		// A null method means no constructor exists yet, so one is added.
		boolean addNewConstructor = method == null;
		if (addNewConstructor) {
			modifier.addNewMember(type, code, 31);
		} else {
			modifier.modifyMember(method, code);
		}
		// The builder's own imports are added whether the constructor was new or modified.
		modifier.addImports(data.getImports());
	}
	
}
