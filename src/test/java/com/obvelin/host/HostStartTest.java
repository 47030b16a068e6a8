package com.obvelin.host;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;

@RunWith(InHost.class)
public class HostStartTest {

	/**
	 * Every project bundle is resolved and active, and the log holds no entry of the framework
	 * (resolution, activator errors) nor of a project bundle.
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
		File log = Platform.getLogFileLocation().toFile();
		if (log.exists()) {
			for (String entry : new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).split("!ENTRY ")) {
				String bundle = entry.split(" ", 2)[0];
				if (bundle.equals("org.eclipse.osgi") || ids.contains(bundle)) {
					String[] lines = entry.trim().split("\n");
					problems.add(String.join("\n", Arrays.copyOf(lines, Math.min(4, lines.length))));
				}
			}
		}
		assertEquals(new ArrayList<String>(), problems);
	}
}
