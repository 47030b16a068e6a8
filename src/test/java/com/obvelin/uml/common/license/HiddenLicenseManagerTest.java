package com.obvelin.uml.common.license;

import static org.junit.Assert.assertFalse;

import com.obvelin.host.InHost;
import com.obvelin.uml.obf.DiagramKind;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class HiddenLicenseManagerTest {

	/** The host's install holds no licence file: the controller the factory finds refuses image export and the PNG export feature the export format asks for. */
	@Test
	public void withoutALicenseFileImageExportIsRefused() {
		assertFalse(HiddenLicenseManager.canExportDiagramImage(DiagramKind.instance, false));
		assertFalse(HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 5, false));
	}
}
