package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.ILicenseController;
import com.obvelin.uml.common.license.LicenseConstants$Feature;
import com.obvelin.uml.common.license.LicenseManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AllFeaturesEnabledTest {

	/** Answers every call with nothing: no licence server, no licence file, no user. */
	static Object empty(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			Class<?> r = method.getReturnType();
			return r.isInterface() ? empty(r) : r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : null;
		});
	}

	/** Without a licence file LicenseFactory creates this controller with no map: gated features and plugin starts are refused. */
	@Test
	public void withoutLicenseFileGatedFeaturesAreRefused() {
		ILicenseController controller = new AllFeaturesEnabled((IBridge) empty(IBridge.class), null, false);
		List<Object> errors = new ArrayList<Object>();

		assertFalse(controller.isFeatureEnable(LicenseConstants$Feature.COMPONENT_REVERSE_BYTECODE, false));
		assertFalse(controller.canExportDiagramImage(false));
		assertFalse(controller.canStartPlugin(LicenseManager.STD_PLUGIN, (creator, force) -> errors.add(creator)));
		assertEquals(1, errors.size());
	}
}
