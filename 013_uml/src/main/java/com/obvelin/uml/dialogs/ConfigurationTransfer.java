/*
 * Drag-and-drop transfer type for configuration objects that keeps the object itself in this
 * singleton and puts only a timestamp on the native side. javaToNative stores the object and
 * writes the current time in milliseconds as text bytes. nativeToJava parses those bytes back and
 * returns the stored object only when the stamp matches the last one written; otherwise it returns
 * null.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

public class ConfigurationTransfer extends ByteArrayTransfer {
	private static final String TYPE_NAME = "configuration_type_name"; //$NON-NLS-1$
	/**
	 * Registered once, when the class loads, under TYPE_NAME; getTypeIds and getTypeNames report
	 * this id together with that name.
	 */
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final ConfigurationTransfer INSTANCE = new ConfigurationTransfer();

	private Object configuration;
	private long timestamp;

	public static ConfigurationTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	@Override
	public void javaToNative(Object object, TransferData transferData) {
		setConfiguration(object);
		timestamp = System.currentTimeMillis();
		if (transferData != null) {
			super.javaToNative(String.valueOf(timestamp).getBytes(), transferData);
		}
	}

	@Override
	public Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		long stamp = Long.parseLong(new String(bytes));
		return timestamp == stamp ? getConfiguration() : null;
	}

	/**
	 * @param configuration the configuration to set
	 */
	public void setConfiguration(Object configuration) {
		this.configuration = configuration;
	}

	/**
	 * @return the configuration
	 */
	public Object getConfiguration() {
		return configuration;
	}

}
