package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ObvelinModelHomeTest {

	/**
	 * JDT asks the registered initializer for OBVELIN_MODEL_HOME; it points at the com.obvelin.model
	 * bundle, and the plug-in's preference defaults are in place.
	 */
	@Test
	public void modelHomeVariableIsTheModelBundle() throws Exception {
		File bundle = new File(FileLocator.resolve(Platform.getBundle("com.obvelin.model").getEntry("")).getPath());
		assertEquals(bundle.getCanonicalFile(), JavaCore.getClasspathVariable(UMLPlugin.MODEL_HOME_VARIABLE).toFile().getCanonicalFile());
		assertTrue(UMLPlugin.getDefault().getPreferenceStore().getDefaultBoolean("com.obvelin.uml.CodeGenerationActivation"));
	}
}
