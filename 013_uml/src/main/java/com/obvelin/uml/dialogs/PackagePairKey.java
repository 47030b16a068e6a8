/*
 * Map key for an ordered client and supplier package pair, with its hash computed once at
 * construction. The hash is the sum of both package hashes, so (a, b) and (b, a) share a hash, yet
 * equals keeps them distinct.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.uml2.uml.Package;

/**
 * Immutable key object for packages's dependencies
 */
class PackagePairKey {

	public PackagePairKey(Package clientPackage, Package supplierPackage) {			
		this.from = clientPackage;
		this.to = supplierPackage;
		this.hash = clientPackage.hashCode() + supplierPackage.hashCode();
	}

	private final Package from;
	private final Package to;
	private final int hash;

	public boolean equals(Object obj) {
		PackagePairKey other = (PackagePairKey) obj;
		return from.equals(other.from) && to.equals(other.to);		
	}

	public int hashCode() {
		return hash;
	}
	
	public String toString() {
		return from.getName() + " - " + to.getName();
	}

	
}
