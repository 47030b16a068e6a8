/*
 * Command-line entry point that applies the XSLT stylesheet foo.xsl to doclets.xml and writes the
 * result to build.xml, with all paths resolved against the working directory.
 */
package com.obvelin.uml.editing;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class DocletTransformer {

	public static void main(String[] args) throws TransformerException, TransformerConfigurationException, FileNotFoundException, IOException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource("foo.xsl"));
		// try-with-resources closes the output file even when the transform throws; the marker
		// line prints only after a successful transform.
		try (FileOutputStream out = new FileOutputStream("build.xml")) {
			transformer.transform(new StreamSource("doclets.xml"), new StreamResult(out));
		}
		System.out.println("************* ok *************");
	}

}
