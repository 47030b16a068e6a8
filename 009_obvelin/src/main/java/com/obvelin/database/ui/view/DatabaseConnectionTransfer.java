/*
 * Carries a list of byte arrays through SWT drag and drop under one registered native type.
 * javaToNative packs a Byte[][] into a length-prefixed byte stream, and nativeToJava unpacks that
 * stream back into a Byte[][]. The private constructor leaves INSTANCE as the only object.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.database.Messages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.lang.ArrayUtils;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class DatabaseConnectionTransfer extends ByteArrayTransfer {

	private static DatabaseConnectionTransfer INSTANCE = new DatabaseConnectionTransfer();

	private static final String TYPE_NAME = Messages.getString(1353); //$NON-NLS-1$

	/**
	 * Registered once when the class loads; getTypeIds and getTypeNames pair this id with
	 * TYPE_NAME.
	 */
	private static final int TYPE_ID = ByteArrayTransfer.registerType(TYPE_NAME);

	private DatabaseConnectionTransfer() {
		super();
	}

	public static DatabaseConnectionTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	protected void javaToNative(Object object, TransferData transferData) {
		// Any other object is ignored and no native data is set.
		if (!(object instanceof Byte[][])) {
			return;
		}
		Byte[][] byteObjects = (Byte[][]) object;
		int length = byteObjects.length;

		ByteArrayOutputStream out;
		try {
			out = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(out);

			// The layout is a big-endian int count, then for each entry its int length and its
			// bytes; two entries of 3 and 1 bytes give 4+4+3+4+1 = 16 bytes.
			dataOut.writeInt(length);
			for (int i = 0; i < byteObjects.length; i++) {
				byte[] data = ArrayUtils.toPrimitive(byteObjects[i]);
				dataOut.writeInt(data.length);
				dataOut.write(data, 0, data.length);
			}
			dataOut.close();
			out.close();
			super.javaToNative(out.toByteArray(), transferData);
		} catch (IOException e) {
			DatabasePlugin.log(Messages.getString(1354), e);//$NON-NLS-1$
		}
	}

	protected Object nativeToJava(TransferData transferData) {
		byte[] buffer = (byte[]) super.nativeToJava(transferData);
		// A null buffer means no data of this type was available.
		if (buffer == null) {
			return null;
		}
		DataInputStream byteIn = new DataInputStream(new ByteArrayInputStream(buffer));
		try {
			int nImages = byteIn.readInt();
			Byte[][] data = new Byte[nImages][];
			for (int i = 0; i < nImages; i++) {
				byte[] b = new byte[byteIn.readInt()];
				byteIn.read(b);
				data[i] = ArrayUtils.toObject(b);
			}
			return data;
		} catch (IOException e) {
			// A truncated or malformed buffer yields null instead of a partial array.
			return null;
		}
	}
}
