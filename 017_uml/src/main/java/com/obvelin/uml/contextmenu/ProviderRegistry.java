/*
 * Static table of the class, package, interface and enum model provider singletons.
 */
package com.obvelin.uml.contextmenu;

public class ProviderRegistry {

	
	public static ModelProvider[] providers = new ModelProvider[] {
			ClassModelProvider.INSTANCE, PackageModelProvider.INSTANCE,
			InterfaceModelProvider.INSTANCE, EnumModelProvider.INSTANCE };

}
