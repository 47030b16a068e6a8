package com.obvelin.database.external;

import static org.junit.Assert.assertEquals;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.host.InHost;

import java.io.File;

import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class CPVObvelinDatabaseHomeTest {

	/**
	 * The registered classpath variable is set, when first asked for, to the plug-in's folder.
	 */
	@Test
	public void variableNamesThePluginFolder() {
		assertEquals(new File(DatabasePlugin.getPluginLocation().toOSString()),
				JavaCore.getClasspathVariable("OBVELIN_DATABASE_HOME").toFile());
	}
}
