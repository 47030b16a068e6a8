/*
 * Loads XML merge templates bundled as resources beside UMLPlugin, caches each by name, and uses
 * them to merge generated contents into existing Java source.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class XmlMergeTemplates {
	private static HashMap stylesheetCache = new HashMap();

	public XmlMergeTemplates() {
		super();
	}

	public static XmlTemplate getMergeTemplate() {
		return loadTemplate("java-merge.xml");
	}

	public static XmlTemplate getImportTemplate() {
		return loadTemplate("java-import.xml");
	}

	protected static XmlTemplate loadTemplate(String href) {
		// Each resource is loaded once; later calls with the same name return the same XmlTemplate
		// from the static cache.
		XmlTemplate template = (XmlTemplate) stylesheetCache.get(href);
		if (template == null) {
			// The name resolves relative to UMLPlugin's package on the class path.
			final URL url = UMLPlugin.class.getResource(href);
			template = new XmlTemplate(url.toString());
			stylesheetCache.put(href, template);
		}
		return template;
	}

	public static String mergeWithDefault(String contents, String javaSource) {
		return merge(contents, javaSource, getMergeTemplate());
	}

	public static String merge(String contents, String javaSource, XmlTemplate template) {
		// The context gets template, contents and target source before merge runs, and the edit is
		// created afterwards against the unmerged javaSource.
		NodeMatchContext context = new NodeMatchContext();
		context.setTemplate(template);
		context.setSourceContents(contents);
		context.setTargetSource(javaSource);
		context.merge();
		
		// The edits are built against javaSource. If applying them fails, an IllegalStateException
		// is thrown, so the unmerged text is not written.
		Document doc = new Document(javaSource);
		TextEdit edits = context.createTextEdit(doc, null);
		try {
			edits.apply(doc);
		} catch (Exception e) {
			throw new IllegalStateException("Could not apply merge edit", e);
		}
		return doc.get();
	}
}
