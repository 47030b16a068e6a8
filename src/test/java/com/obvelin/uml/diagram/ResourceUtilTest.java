package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Test;

public class ResourceUtilTest {

	/**
	 * Code generation finds a package's GenModels by its key: the same package loaded twice from
	 * one file gives the same key, the key resolves in another resource set holding that file, and
	 * a package held by no resource has none.
	 */
	@Test
	public void packageKeyMatchesAcrossLoadsOfOneFileAndIsNullOutsideAResource() {
		EPackage shop = EcoreFactory.eINSTANCE.createEPackage();
		shop.setName("shop");
		EPackage orders = EcoreFactory.eINSTANCE.createEPackage();
		orders.setName("orders");
		shop.getESubpackages().add(orders);
		assertNull(ResourceUtil.getPackageKey(orders));

		URI uri = URI.createURI("platform:/resource/p/model/shop.ecore");
		Resource first = new XMIResourceImpl(uri);
		first.getContents().add(shop);
		EPackage shopAgain = (EPackage) EcoreUtil.copy(shop);
		Resource second = new XMIResourceImpl(uri);
		second.getContents().add(shopAgain);

		assertEquals(ResourceUtil.getPackageKey(orders),
				ResourceUtil.getPackageKey((EPackage) shopAgain.getESubpackages().get(0)));
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResources().add(second);
		assertSame(shopAgain.getESubpackages().get(0),
				resourceSet.getEObject(URI.createURI(ResourceUtil.getPackageKey(orders)), false));
	}
}
