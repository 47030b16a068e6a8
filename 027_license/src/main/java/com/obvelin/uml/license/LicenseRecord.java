package com.obvelin.uml.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Holds a name, a count and a timestamp that can be converted to and from a
 * byte array
 * 
 */
public class LicenseRecord {
	
	/** Header Tag*/
    private static final String HEADER_TAG = "";
    
    /** Name */
	public String name;
	
    /** Count */
	public int count;
	
    /** Timestamp */
	public long timestamp;
	
	/**
	 * Constructor
	 * @param name the name
	 * @param count the count
	 * @param timestamp the timestamp
	 */
	public LicenseRecord(String name, int count, long timestamp) {
		this.name = name;
		this.count = count;
		this.timestamp = timestamp;
	}

	/**
	 * Constructor
	 * @param data the data as byte array
	 * @throws InvalidRecordException if the data cannot be read as a record
	 */
	public LicenseRecord(byte[] data) throws InvalidRecordException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais) {
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!String.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in record");
					}
					return super.resolveClass(desc);
				}

				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("Unexpected proxy class in record");
				}
			};
			try {
				Object header = ois.readObject();
				if (!(header instanceof String))
					throw new InvalidRecordException();
				if (!((String) header).equals(HEADER_TAG))
					throw new InvalidRecordException();
				this.name = (String) ois.readObject();
				this.count = ois.readInt();
				this.timestamp = ois.readLong();
			} catch (ClassNotFoundException e) {
				throw new InvalidRecordException();
			}
		} catch (IOException e) {
			throw new InvalidRecordException();
		}
	}
	
	/**
	 * Returns the license as byte array 
	 * @return the licence as byte array
	 */
	public byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(HEADER_TAG);
			oos.writeObject(this.name);
			oos.writeInt(this.count);
			oos.writeLong(this.timestamp);
			oos.close();
			byte[] result = baos.toByteArray();
			baos.close();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the name of the license
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the license
	 * @param name the name
	 */
	public void setName(String name) {
		this.name = name;
	}

    /**
     * Returns the count of the license
     * @return the count
     */
	public int getCount() {
		return count;
	}

	/**
	 * Sets the count of the license
	 * @param count the count
	 */
	public void setCount(int count) {
		this.count = count;
	}

    /**
     * Returns the timestamp of the license
     * @return the timestamp
     */
	public long getTimestamp() {
		return timestamp;
	}

    /**
     * Sets the timestamp of the license
     * @param timestamp the timestamp
     */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
