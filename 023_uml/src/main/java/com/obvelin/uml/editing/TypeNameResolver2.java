/*
 * Turns JDT type signatures into type names, with a per-owner cache. Null or empty input is
 * returned unchanged, signatures starting with L or T and primitive names come back as their
 * readable form, and any other name is looked up in the owner's map before UmlNameHelper resolves
 * it; only non-null results are cached, and clear drops every owner's map.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.uml2.model.ITypeCacheResolver;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

public class TypeNameResolver2 implements ITypeCacheResolver {

	public Set primitiveNames = Collections.synchronizedSet(new HashSet());
	
	public Map classCache;

	public TypeNameResolver2() {
       classCache = new Hashtable();
		for (int i = 0; i < JavaConstants.PRIMITIVES.length; i++) {
			primitiveNames.add(JavaConstants.PRIMITIVES[i]);
		}
		primitiveNames.add("void");
		// Keeps String out of the primitive set even if the constants list it, so it is resolved
		// against the owner.
		primitiveNames.remove("String");
	}

	@Override
	public String resolveJavaFullQualifiedName(IType owner, String typeName) {
		
		if (typeName == null || typeName.length() == 0){
			return typeName;
		}
		String parsedTypeName = Signature.toString(typeName);
		
		// The first character of the raw signature is checked, not the readable form: L marks a
		// resolved class type and T a type variable, which need no resolution.
		char charAt = typeName.charAt(0);
		switch (charAt) {
		    case 'L':
		    case 'T': return parsedTypeName;
		}

		if (primitiveNames.contains(parsedTypeName)) {
			return parsedTypeName;
		}
		
		// From here on owner must be non-null, since its qualified name keys the cache.
		String key = owner.getFullyQualifiedName();
		Map map = getTypeMap(key);
		
		String resolution = null;
		if (map != null){
			resolution = (String) map.get(parsedTypeName);
		}
		
		if (resolution != null){
			return resolution;
		}
		
		resolution = UmlNameHelper.resolveTypeName(owner,parsedTypeName);
		// A null resolution is not cached, so the same name is resolved again on each call.
		if (resolution != null){
			if (map == null){
				map = new Hashtable();
				putTypeMap(key, map);
			}
			map.put(parsedTypeName, resolution);
		}
		return resolution;
	}
	
	
	public Map getTypeMap(String owner){
		return (Map)classCache.get(owner);
	}
	
	public void putTypeMap(String owner, Map cache){
		classCache.put(owner, cache);
	}
	
	@Override
	public void clear() {
		classCache.clear();
		
	}
	
	
}
