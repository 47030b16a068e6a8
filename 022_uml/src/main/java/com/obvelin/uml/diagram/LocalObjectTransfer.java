/*
 * An SWT byte-array transfer that writes only the current time in milliseconds, as decimal digits,
 * to the native data and keeps the object itself in a field. When reading, the digits are parsed
 * back. The object is returned only if they equal the time recorded by the latest javaToNative, so
 * native data from any earlier transfer yields null.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Transfer that keeps the transferred object in memory and passes only a
 * timestamp through the native data.
 */
public class LocalObjectTransfer extends ByteArrayTransfer {
	
	private static final String TYPE_NAME = "configuration_type_name";//$NON-NLS-1$
	private static final int TYPE_ID = registerType(TYPE_NAME);
	/**
	 * Payload and timestamp live on this single instance, so both ends must use getInstance() for
	 * the timestamps to match.
	 */
	private static final LocalObjectTransfer INSTANCE = new LocalObjectTransfer();
	private Object payload; 
	private long timestamp;
	public static LocalObjectTransfer getInstance(){
		return INSTANCE;
	}
	public int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}
	public String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}
	@Override
	public void javaToNative(Object object, TransferData transferData)
	{
		setPayload(object);
		timestamp = System.currentTimeMillis();
		// With null transfer data, the payload and timestamp are still recorded; only the native
		// write is skipped.
		if (transferData != null) {
			super.javaToNative(String.valueOf(timestamp).getBytes(), transferData);
		}
	}
	@Override
	public Object nativeToJava(TransferData transferData)
	{
		byte[] buffer = (byte[])super.nativeToJava(transferData);
		long savedTimeStamp = Long.parseLong(new String(buffer));
		return timestamp == savedTimeStamp ? getPayload() : null;
	}
	public void setPayload(Object payload){
		this.payload=payload;
	}
	public Object getPayload(){
		return payload;
	}
}
