package com.obvelin.uml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class PropertyMergerTest {

	/**
	 * The registered headless application merges the source .properties file into the target:
	 * the target keeps its lines and gains the source lines whose keys it lacks (a commented-out
	 * target key counts as present, and a key ends at the first '='); without its two arguments it
	 * answers 1.
	 */
	@Test
	public void applicationAppendsTheKeysTheTargetLacks() throws Exception {
		File source = write("source", "a=1\nb=2\nc=3\nurl=http://other/?a=c\n");
		File target = write("target", "a=9\n#c=4\nurl=http://host/?a=b\n");
		IConfigurationElement run = Platform.getExtensionRegistry()
				.getExtension("org.eclipse.core.runtime.applications", "com.obvelin.uml.PropertyMerger")
				.getConfigurationElements()[0].getChildren("run")[0];
		PropertyMerger merger = (PropertyMerger) run.createExecutableExtension("class");

		assertEquals(Integer.valueOf(0), merger.run(new String[] { source.getPath(), target.getPath() }));
		assertEquals("a=9\n#c=4\nurl=http://host/?a=b\nb=2\n", merger.target);
		assertEquals(Integer.valueOf(1), merger.run(new String[0]));
	}

	/** A target whose last line has no line break gets one before the appended source line. */
	@Test
	public void appendedLineStartsOnItsOwnLine() {
		PropertyMerger merger = new PropertyMerger();
		merger.setSource("b=2\n");
		merger.setTarget("a=9");
		merger.mergeProperties();

		assertEquals("a=9\nb=2\n", merger.getTarget());
	}

	private static File write(String name, String content) throws IOException {
		File file = File.createTempFile(name, ".properties");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("ISO-8859-1"));
		out.close();
		return file;
	}
}
