/*
 * Converts drag-and-drop or clipboard data between model objects and bytes. javaToNative accepts
 * an EObject array, which it turns into URIs, or a URI array, and writes a count followed by each
 * URI string. nativeToJava reads that layout back into a URI array. getInstance hands out one
 * shared instance registered under a single type name and id.
 */
package com.obvelin.uml.explorer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfers a set of model objects to a native platform representation.
 */
public class ModelObjectTransfer extends ByteArrayTransfer {
	private static final String TYPE_NAME = "Model object";

	/**
	 * SWT assigns the platform id for this name once, when the class is loaded.
	 */
	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static ModelObjectTransfer INSTANCE = new ModelObjectTransfer();

	public int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	public static ModelObjectTransfer getInstance() {
		return INSTANCE;
	}

	public void javaToNative(Object object, TransferData transferData) {
		URI[] objects = null;

		if (object instanceof EObject[]) {
			EObject[] eObjects = (EObject[]) object;
			objects = new URI[eObjects.length];
			for (int i = 0; i < eObjects.length; i++) {
				objects[i] = EcoreUtil.getURI(eObjects[i]);
			}
		} else if (object instanceof URI[]) {
			objects = (URI[]) object;
		} else {
			// Any other input, null included, leaves the transfer data unset.
			return;
		}

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream da = new DataOutputStream(out);

			// The layout is a 4-byte count, then each URI in modified UTF-8 with a 2-byte length
			// prefix. If a URI encodes to more than 65535 bytes, writeUTF throws, the catch below
			// swallows it and no data is set.
			da.writeInt(objects.length);
			for (int i = 0; i < objects.length; i++)
				da.writeUTF(objects[i].toString());
			da.close();
			out.close();
			super.javaToNative(out.toByteArray(), transferData);
		} catch (IOException e) {
		}
	}

	public Object nativeToJava(TransferData transferData) {
		byte[] objectsData = (byte[]) super.nativeToJava(transferData);
		if (objectsData == null)
			return null;

		DataInputStream da = new DataInputStream(new ByteArrayInputStream(objectsData));
		try {
			int count = da.readInt();
			// The result is always URIs, even when EObjects were written.
			URI[] objects = new URI[count];
			for (int i = 0; i < count; i++)
				objects[i] = URI.createURI(da.readUTF());
			return objects;
		} catch (IOException e) {
			// Truncated data yields null rather than a partial array.
			return null;
		}
	}

	public String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}
}
