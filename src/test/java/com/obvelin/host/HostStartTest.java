package com.obvelin.host;

import static org.junit.Assert.assertEquals;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;

@RunWith(InHost.class)
public class HostStartTest {

	/**
	 * Every project bundle is resolved and active, and the log of the start (this class runs first) holds no error, and no entry of a
	 * project bundle or of the framework (resolution, activators) but the code's own NLS placeholders and the
	 * licence refusal that the start reports without a licence, with the error of the missing licence file.
	 */
	@Test
	public void projectBundlesAreActiveAndTheLogHasNoBundleErrors() throws Exception {
		List<String> ids = Arrays.asList(System.getProperty("obvelin.host.bundles").split(","));
		List<String> problems = new ArrayList<String>();
		for (String id : ids) {
			Bundle bundle = Platform.getBundle(id);
			if (bundle == null) {
				problems.add(id + " is not resolved");
			} else if (bundle.getState() != Bundle.ACTIVE) {
				problems.add(id + " is in state " + bundle.getState());
			}
		}
		String refusal = HiddenLicenseManager.getLicenseController(DiagramKind.instance).getErrorMessageDialog()
				.getMessage();
		String missingFile = DiagramKind.instance.messageBridge.licenseFileMissing("");
		File log = Platform.getLogFileLocation().toFile();
		if (log.exists()) {
			for (String entry : new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).split("!ENTRY ")) {
				String[] header = entry.split("\\s+", 3);
				// without a licence, the start reports the licence refusal
				if (header.length > 2 && !entry.contains("!MESSAGE " + refusal + "\n")
						&& !entry.contains("!MESSAGE " + missingFile + "\n")
						&& (header[1].equals("4") || ids.contains(header[0])
						|| header[0].equals("org.eclipse.osgi") && !entry.contains("NLS missing message"))) {
					String[] lines = entry.trim().split("\n");
					problems.add(String.join("\n", Arrays.copyOf(lines, Math.min(4, lines.length))));
				}
			}
		}
		assertEquals(new ArrayList<String>(), problems);
	}

	/** Every class that a project bundle's plugin.xml names loads from that bundle. */
	@Test
	public void registeredClassesLoad() {
		List<String> problems = new ArrayList<String>();
		for (String id : System.getProperty("obvelin.host.bundles").split(",")) {
			for (IExtension extension : Platform.getExtensionRegistry().getExtensions(id)) {
				checkClasses(id, extension.getConfigurationElements(), problems);
			}
		}
		assertEquals(new ArrayList<String>(), problems);
	}

	private void checkClasses(String id, IConfigurationElement[] elements, List<String> problems) {
		for (IConfigurationElement element : elements) {
			for (String attribute : new String[] { "class", "contributorClass", "contentProvider", "labelProvider", "edithelper" }) {
				String name = element.getAttribute(attribute);
				if (name != null) {
					try {
						Platform.getBundle(id).loadClass(name.split(":")[0]);
					} catch (Throwable e) {
						problems.add(id + ": " + element.getName() + " " + attribute + "=" + name + ": " + e);
					}
				}
			}
			checkClasses(id, element.getChildren(), problems);
		}
	}
}
