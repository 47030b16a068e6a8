/*
 * Reads and writes documentation for Java elements. Project and package text lives in the body of
 * a project.html or package.html file, while documentation for types, fields and methods is read
 * through JDT's JavadocContentAccess. loadDocumentation dispatches on the element kind, trims the
 * text and wraps it in a TaggedText; saveDocumentation takes a TaggedText's visible text and
 * dispatches the same way. writeHtmlDocument wraps text in a minimal HTML page, and readHtmlBody
 * cuts out what lies between the body tags.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavadocContentAccess;
import org.eclipse.jface.internal.text.html.SingleCharReader;

/**
 * Class which reads and writes the Javadoc documentation of Java elements.
 */
public class JavadocAccess
{

	/**
	 * Load the Javadoc.
	 * 
	 * @param element the java element.
	 * @return the Tagged Text.
	 */
	public static TaggedText loadDocumentation(IJavaElement element)
	{

		return loadDocumentation(element, false);
	}

	/**
	 * Load the Javadoc.
	 * 
	 * @param element the java element.
	 * @param usePatternParser in most cases set to false.
	 * @return the Tagged Text.
	 */
	public static TaggedText loadDocumentation(IJavaElement element, boolean usePatternParser)
	{

		// A null element, or any element kind not handled below, leaves data null.
		String data = null;
		if (element != null)
		{
			if (element.getElementType() == IJavaElement.JAVA_PROJECT)
			{
				data = loadProjectDocumentation((IJavaProject) element);
			}
			else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
			{
				data = loadPackageDocumentation((IPackageFragment) element);
			}
			else if (element.getElementType() == IJavaElement.TYPE)
			{
				data = loadMemberDocumentation((IType) element, usePatternParser);
			}
			else if (element.getElementType() == IJavaElement.FIELD)
			{
				data = loadMemberDocumentation((IField) element, usePatternParser);
			}
			else if (element.getElementType() == IJavaElement.METHOD)
			{
				data = loadMemberDocumentation((IMethod) element, usePatternParser);
			}
		}

		if (data != null)
		{
			// Trimming also removes the newlines that writeHtmlDocument puts around the body text.
			data = data.trim();
		}

		// A TaggedText is returned even when nothing was found, built from null.
		return new TaggedText(data);

	}

	private static String loadProjectDocumentation(IJavaProject javaProject)
	{

		String data = null;
		try
		{
			// A JavaModelException here is printed, and null is returned.
			IFile docfile = ((IProject) javaProject.getUnderlyingResource())
					.getFile("project.html");
			data = readHtmlBody(docfile);
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
		return data;
	}

	private static String loadPackageDocumentation(IPackageFragment pkg)
	{

		String data = null;
		try
		{
			IFile docfile = ((IFolder) pkg.getUnderlyingResource()).getFile("package.html");
			data = readHtmlBody(docfile);
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
		return data;
	}

	private static String loadMemberDocumentation(IMember memeber, boolean patternParser)
	{

		try
		{
			// A null reader means the member has no Javadoc. Any exception, including a failed
			// cast, is logged and gives null.
			SingleCharReader reader = (SingleCharReader) JavadocContentAccess.getContentReader(
					memeber, patternParser);
			if (reader == null)
			{
				return null;
			}
			return reader.getString();
		}
		catch (Exception e)
		{
			PluginLog.logException(e);
		}
		return null;
	}

	/**
	 * Save JavaDoc in the java element.
	 * 
	 * @param javaElement
	 * @param doc
	 */
	public static void saveDocumentation(IJavaElement javaElement, TaggedText doc)
	{

		// The text is read before the element check, so doc must not be null even when javaElement
		// is.
		String docText = doc.getVisibleText();

		if (javaElement != null)
		{
			if (javaElement.getElementType() == IJavaElement.JAVA_PROJECT)
			{
				saveProjectDocumentation((IJavaProject) javaElement, docText);
			}
			else if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
			{
				savePackageDocumentation((IPackageFragment) javaElement, docText);
			}
			else if (javaElement.getElementType() == IJavaElement.TYPE)
			{
				saveMemberDocumentation((IType) javaElement, docText);
			}
			else if (javaElement.getElementType() == IJavaElement.FIELD)
			{
				saveMemberDocumentation((IField) javaElement, docText);
			}
			else if (javaElement.getElementType() == IJavaElement.METHOD)
			{
				saveMemberDocumentation((IMethod) javaElement, docText);
			}
		}

	}

	private static void saveProjectDocumentation(IJavaProject javaProject, String txt)
	{

		try
		{
			IFile docfile = ((IProject) javaProject.getUnderlyingResource())
					.getFile("project.html");
			// The header only becomes the HTML title; readHtmlBody later reads back just the body
			// content.
			writeHtmlDocument(docfile, "Project-level Javadoc", txt);
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	private static void savePackageDocumentation(IPackageFragment pkg, String txt)
	{

		try
		{
			IFile docfile = ((IFolder) pkg.getUnderlyingResource()).getFile("package.html");
			writeHtmlDocument(docfile, "Package-level Javadoc", txt);
		}
		catch (JavaModelException e)
		{
			e.printStackTrace();
		}
	}

	private static void saveMemberDocumentation(IMember memeber, String text)
	{

	}

	private static String readHtmlBody(IFile file)
	{

		String data = null;
		// A missing file gives null without an error.
		if (file.exists())
		{
			try
			{
				InputStream stream = file.getContents();
				try
				{
					StringBuffer buf = new StringBuffer(30 * 1024);

					// InputStreamReader without a charset decodes using the platform default.
					BufferedReader bReader = new BufferedReader(new InputStreamReader(stream), 30 * 1024);
					char[] bytes = new char[2048];
					int value = bReader.read(bytes);
					while (value > 0)
					{
						buf.append(bytes, 0, value);
						value = bReader.read(bytes);
					}
					data = buf.toString();
				}
				finally
				{
					// The stream is closed even if reading fails.
					stream.close();
				}
				// Six is the length of "<body>", and only these exact lowercase tags match. For
				// "<html><body>Hi</body>", b is 6 and e is 14, so "Hi" is kept. If the tags are
				// missing or the body is empty, the whole file text is returned.
				int b = data.indexOf("<body>");
				int e = data.indexOf("</body>");
				if (b > -1 && e > b + 6)
				{
					data = data.substring(b + 6, e);
				}
			}
			catch (ResourceException ex)
			{
				// ResourceException is a kind of CoreException, so this handler must come first.
				// It alone shows an error dialog; the other handlers only print the stack trace.
				MessageDialogs.openErrorWithLog(UMLPlugin.getShell(), "Internal Error", ex
						.getMessage(), ex);
			}
			catch (CoreException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return data;
	}

	private static void writeHtmlDocument(IFile file, String header, String body)
	{

		try
		{
			StringBuffer buf = new StringBuffer();
			buf.append("<!doctype html public \"-//w3c//dtd html 4.0 transitional//en\">\n");
			buf.append("<html>\n<head>\n");
			buf.append("<title>");
			buf.append(header);
			buf.append("</title>\n</head>\n<body>\n");
			buf.append(body);
			buf.append("\n</body>\n</html>");
			InputStream stream = new StringInputStream(buf.toString());
			// create makes a new file and setContents replaces an existing one. Passing true
			// forces the write even when the workspace copy is out of sync with the disk, and
			// setContents also keeps local history.
			if (!file.exists())
			{
				file.create(stream, true, null);
			}
			else
			{
				file.setContents(stream, true, true, null);
			}
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
	}
}
