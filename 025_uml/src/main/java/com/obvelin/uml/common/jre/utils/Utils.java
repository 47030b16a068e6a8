package com.obvelin.uml.common.jre.utils;

import com.obvelin.uml.common.jre.statement.IConstantValue;
import com.obvelin.uml.core.ClassFile;
import com.obvelin.uml.core.CollectionMethodRegistry;

import java.util.Vector;

public class Utils implements CollectionMethodRegistry {

	/**
	 * Removes all array specification characters from the start of a type name,
	 * then the "L" prefix and ";" suffix of a reference type.
	 */
	public final static String trimType(String aType) {
		// Strips every leading '[', so "[[Ljava/lang/String;" becomes "java/lang/String";
		// primitive descriptors like "I" pass through unchanged.
		while (aType.length() != 0 && aType.charAt(0) == '[')
			aType = aType.substring(1);
		if (aType.length() > 0 && aType.startsWith("L")) { //$NON-NLS-1$
			aType = aType.substring(1);
			if (aType.endsWith(";")) //$NON-NLS-1$
				aType = aType.substring(0, aType.length() - 1);
		}
		return aType;
	}

	public static boolean isPrimitiveSignature(String type) {
		if (type.equals("V"))
			return true;

		// Slot 2 of each primitive table row holds the descriptor compared here; "V" is accepted
		// separately above.
		for (int i = 0; i < IConstantValue.PrimitiveTable.length; i++) {
			if (IConstantValue.PrimitiveTable[i][2].equals(type))
				return true;
		}
		return false;
	}

	public static Vector removeJavaClasses(Vector classNames) {
		Vector result = new Vector();
		for (int i = 0; i < classNames.size(); i++) {
			if (!((String) classNames.elementAt(i)).startsWith("java."))
				result.addElement(classNames.elementAt(i));
		}
		return result;
	}

	public static Vector getJavaPackages(Vector classNames) {
		Vector result = new Vector();
		for (int i = 0; i < classNames.size(); i++) {
			if (((String) classNames.elementAt(i)).startsWith("java.")) {
				if (!result
						.contains(getParentName((String) classNames.elementAt(i))))
					result.addElement(getParentName((String) classNames.elementAt(i)));
			}
		}
		return result;
	}

	public static String getParentName(String className) {
		int pos = className.lastIndexOf('.');
		if (pos < 0) {
			return "";
		}
		return className.substring(0, pos);
	}

	public static int getIntAt(byte[] ba, int ndx) {
		// Big-endian read of four bytes; only the first byte keeps its sign, e.g. FF 00 00 01
		// gives -16777215.
		return (ba[ndx] << 24) | (ba[ndx + 1] & 0xff) << 16
				| (ba[ndx + 2] & 0xff) << 8 | ba[ndx + 3] & 0xff;
	}

	public static int nextOP(byte[] nc, int ndx) {
		int opCode = nc[ndx] & 0xff;
		switch (opCode) {
		case 0xaa: { // TableSwitch
			// Operands start at the next 4-byte boundary after the opcode, e.g. ndx 5 gives tmp 8.
			int tmp = (ndx + 4) & ~0x03;
			int low = getIntAt(nc, tmp + 4);
			int high = getIntAt(nc, tmp + 8);
			// Skips default, low, high and one 4-byte offset per case from low to high.
			return (tmp + 8 + (1 + high - low) * 4 + 4);
		}
		case 0xab: { // lookupswitch
			int tmp = (ndx + 4) & ~0x03;
			int npairs = getIntAt(nc, tmp + 4);
			// Skips default, npairs and 8 bytes per match-offset pair.
			return (tmp + 4 + npairs * 8 + 4);
		}
		case 0xc4: { // wide
			// wide iinc carries two 2-byte operands, 6 bytes in all; other wide forms take 4.
			return ndx + (((nc[ndx + 1] & 0xff) == 0x84) ? 6 : 4);
		}
		default: {
			if ((opCode >= 0) && (opCode < OPCODE_LENGTHS.length))
				return ndx + OPCODE_LENGTHS[opCode];
		}
		}
		// Returning ndx unchanged means no progress; findReturnFieldName stops on that.
		return ndx;
	}

	/**
	 * 
	 * @param aSignature
	 *            is the type signature associated with a field or constant
	 * @return the class name of the type for a field or constant
	 */
	public static String getReferenceType(String aSignature) {
		// determine type of constant
		if (aSignature.charAt(0) == 'L') {
			// cut off L prefix
			return aSignature.substring(1);
		} else {
			// return type
			return null;
		}
	}

	public static boolean isReturnFieldMethod(ClassFile cfile, String fieldName) {
		byte[] nc = cfile.getCode();
		if (nc == null)
			return false;
		// Scanning starts at the second instruction, so the one at offset 0 is never taken as the
		// getfield.
		int pos = OPCODE_LENGTHS[nc[0] & 0xff];
		String lastField = "";
		lastField = findReturnFieldName(nc, 0, pos, cfile, nc.length);
		return lastField.equals(fieldName);
	}

	public static String findReturnFieldName(byte[] nc, int start, int pos,
			ClassFile cfile, int length) {
		int opCode;
		int nextOpCode;
		String lastField = "";
		int lastPos;
		int nextPos = pos;
		// lastPos trails pos so that each instruction is compared with the
		// one that follows it
		while (nextPos >= pos) {
			lastPos = pos;
			pos = nextPos;
			if (lastPos >= nc.length)
				break;
			opCode = nc[lastPos] & 0xff;
			nextOpCode = nc[pos] & 0xff;
			// check to see if this is a return instruction that has
			// a getfield instruction as the previous instruction
			// and extract the field name of the getfield instruction
			if ((nextOpCode >= 0xac && nextOpCode <= 0xb0) && opCode == 0xb4) {
				lastField = cfile
						.getConstantRef(((nc[lastPos + 1] & 0xff) << 8)
								| ((nc[lastPos + 2]) & 0xff)).getName();
				break;
			}
			nextPos = nextOP(nc, lastPos);
			// Stops at the end of code or when nextOP makes no progress, preventing an endless
			// loop.
			if (nextPos >= nc.length || nextPos <= lastPos)
				break;
		}
		return lastField;
	}
}
