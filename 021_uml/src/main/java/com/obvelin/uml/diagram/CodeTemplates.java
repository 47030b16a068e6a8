/*
 * Loads merge configurations from XML files kept beside the plugin class and caches them by file
 * name, then uses one to merge a Java source into another through TemplateMerger, applying the
 * resulting text edit to a document built from the new text.
 */
package com.obvelin.uml.diagram;

import java.net.URL;
import java.util.HashMap;

import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class CodeTemplates
{
	/**
	 * Keyed by template file name; entries are never removed, so a later call with the same name
	 * returns the same MarkupConfig.
	 */
	private static HashMap templateCache = new HashMap();

	public static Class pluginClass;

	public static MarkupConfig getMergeTemplate()
	{
		return loadTemplate("java-merge.xml");
	}

	public static MarkupConfig getImportTemplate()
	{
		return loadTemplate("java-import.xml");
	}

	public static MarkupConfig loadTemplate(String template)
	{
		MarkupConfig cgf = (MarkupConfig) templateCache.get(template);
		if (cgf != null) // already loaded
			return cgf;

		Class _class = pluginClass;
		if (_class == null)
		{
			try
			{
				_class = Class.forName("com.obvelin.uml.UMLPlugin");
			} catch (java.lang.ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			pluginClass = _class;
		}

		// The name resolves relative to the plugin class's package; a missing file gives a null
		// URL and a NullPointerException on the next line.
		URL url = _class.getResource(template);
		cgf = new MarkupConfig(url.toString());
		templateCache.put(template, cgf);

		return cgf;
	}

	/**
	 * Merges the two sources using the default merge template.
	 */
	public static String mergeDefault(String body, String _new)
	{
		return merge(body, _new, getMergeTemplate());
	}

	public static String merge(String body, String _new, MarkupConfig config)
	{
		TemplateMerger merger = new TemplateMerger();

		merger.setConfig(config);

		merger.setSource(body);
		merger.setTarget(_new);
		merger.merge();
		Document doc = new Document(_new);
		TextEdit edit = merger.createEdit(doc, null);
		try
		{
			edit.apply(doc);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return doc.get();
	}
}
