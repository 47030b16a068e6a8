/*
 * Returns a new BinaryEnumMapper for binary types and a new EnumLiteralMapper for source types.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;

import org.eclipse.jdt.core.IType;

public class EnumMapperFactory {

	public static IEnumMapper createMapper(IType iType) {
		if (iType.isBinary()) {
			return new BinaryEnumMapper();
		}
		return new EnumLiteralMapper();
	}

}
