/*
 * Merges Java source text using XML merge templates loaded from plugin resources. loadTemplate
 * caches each template by resource name, so each named template is built once. applyTemplate runs
 * an AST-based merge of the old and new content and applies the resulting edit to a document
 * holding the new content.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class XmlTemplateMerger {

	private static HashMap templateCache = new HashMap();

	public static MergeTemplate getMergeTemplate() {
		return loadTemplate("java-merge.xml");
	}

	public static MergeTemplate getImportTemplate() {
		return loadTemplate("java-import.xml");
	}

	public static MergeTemplate loadTemplate(String string) {
		MergeTemplate template = (MergeTemplate) templateCache
				.get(string);
		if (template == null) {
			// The name is relative, so Class.getResource resolves it against UMLPlugin's package.
			URL url = UMLPlugin.class.getResource(string);
			template = new MergeTemplate(url
					.toString());
			templateCache.put(string, template);
		}
		return template;
	}

	public static String mergeWithDefault(String oldContent, String newContent) {
		return applyTemplate(oldContent, newContent, getMergeTemplate());
	}

	/**
	 * Merges the old content into the new content following the rules of the
	 * given template and returns the resulting text.
	 */
	public static String applyTemplate(String oldContent, String newContent,
			MergeTemplate template) {
		AstContext astContext = new AstContext();
		astContext.setTemplate(template);
		astContext.setSourceContent(oldContent);
		astContext.setTargetContent(newContent);
		astContext.merge();

		// The edit is computed against a Document holding newContent. Applying it changes that
		// document, whose text becomes the result. Any failure is rethrown as
		// IllegalStateException with the cause kept.
		Document doc = new Document(newContent);
		TextEdit edit = astContext.createTextEdit(doc, null);
		try {
			edit.apply(doc);
		} catch (Exception e) {
			throw new IllegalStateException("Could not apply merge edit", e);
		}
		return doc.get();
	}

}
