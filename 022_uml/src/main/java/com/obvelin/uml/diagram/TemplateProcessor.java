package com.obvelin.uml.diagram;

import com.obvelin.uml.JavaTemplateTool;
import com.obvelin.uml.common.templates.IProjectService;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateTool;
import com.obvelin.uml.common.templates.tools.IJavaTool;

import java.io.IOException;
import java.util.HashMap;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.eclipse.uml2.uml.NamedElement;

/**
 * The Velocity context the templates run in. Templates are looked up first in the project's
 * template location (targetPath), then in the bundle's templates (templateRoot), so a template a
 * project holds replaces the bundle's one of the same path.
 */
public class TemplateProcessor implements ITemplateContext {

	public IProjectService projectService;
	public String templateRoot;
	public String targetPath;
	public VelocityEngine engine;
	public TemplateResolver projectResolver;
	public TemplateResolver bundleResolver;
	/**
	 * Tool name to ITemplateTool, handed to every template as variables.
	 */
	public HashMap tools = new HashMap();

	public TemplateProcessor(IProjectService service, String templateRoot, String targetPath) {
		this.projectService = service;
		this.templateRoot = templateRoot;
		this.targetPath = targetPath;
	}

	/**
	 * Starts a Velocity engine whose file resource loader reads both folders, and scans them for
	 * templates.
	 */
	public void load() throws IOException {
		engine = new VelocityEngine();
		engine.setProperty(RuntimeConstants.RESOURCE_LOADER, "file"); //$NON-NLS-1$
		engine.setProperty(RuntimeConstants.FILE_RESOURCE_LOADER_PATH, getResourceLoaderPath());
		try {
			engine.init();
		} catch (Exception e) {
			IOException ex = new IOException(e.getMessage());
			ex.initCause(e);
			throw ex;
		}
		projectResolver = new TemplateResolver(projectService, targetPath);
		bundleResolver = new TemplateResolver(projectService, templateRoot);
	}

	/**
	 * Creates the template tools for this context.
	 */
	public void initialize() {
		ITemplateTool javaTool = new JavaTemplateTool();
		javaTool.initialize(this);
		tools.put(IJavaTool.NAME, javaTool);
	}

	public String getResourceLoaderPath() {
		return targetPath + "," + templateRoot; //$NON-NLS-1$
	}

	public IProjectService getProjectService() {
		return projectService;
	}

	public Object getTemplateEngine() {
		return engine;
	}

	public void initializeVariables(HashMap vars) {
		vars.putAll(tools);
	}

	public String findTemplateFile(NamedElement element) {
		String path = projectResolver.resolveNamed(element);
		return path != null ? path : bundleResolver.resolveNamed(element);
	}

	public String findUnitTemplateFile(NamedElement element) {
		String path = projectResolver.resolveUnitTemplate(element);
		return path != null ? path : bundleResolver.resolveUnitTemplate(element);
	}
}
