/*
 * Carries a host name and a user name and converts them to and from bytes with Java object
 * serialization. getRequestData writes a fixed marker string followed by the host and user
 * strings; the byte-array constructor reads them back in that same order, checks the marker first
 * and only resolves the String class, so both sides must change together. Equality compares both
 * fields and treats two nulls as equal.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.core.ModelException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class Response {

	/**
	 * Written first by getRequestData and required to match exactly when parsing, so bytes lacking
	 * it are rejected.
	 */
	private static final String MAGIC = "";

	public String hostName;
	public String userName;

	public Response(String hostName, String username) {
		this.hostName = hostName;
		this.userName = username;
	}

	/**
	 * Any read or format problem, including a wrong first object or a marker mismatch, becomes a
	 * ModelException that does not keep the original cause.
	 */
	public Response(byte data[]) throws ModelException {
		ByteArrayInputStream bin = new ByteArrayInputStream(data);
		try {
			ObjectInputStream oin = new ObjectInputStream(bin) {
				// Refuses every class except String, so a stream naming another type fails with
				// InvalidClassException without that class being loaded.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!String.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName());
					}
					return super.resolveClass(desc);
				}

				// Dynamic proxy classes are refused outright.
				protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("proxy");
				}
			};
			try {
				Object o = oin.readObject();
				if (!(o instanceof String)) {
					throw new ModelException();
				}
				if (!((String) o).equals(MAGIC)) {
					throw new ModelException();
				}

				// Either field may come back null, since a null written by getRequestData reads
				// back as null and the cast accepts it.
				hostName = (String) oin.readObject();
				userName = (String) oin.readObject();

			} catch (ClassNotFoundException e) {
				throw new ModelException();
			}
		} catch (IOException e) {
			throw new ModelException();
		}
	}

	/**
	 * Returns null instead of throwing when serialization fails, after printing the stack trace,
	 * so callers must check the result.
	 */
	public byte[] getRequestData() {
		byte data[] = null;

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oout = new ObjectOutputStream(bout);
			oout.writeObject(MAGIC);
			oout.writeObject(hostName);
			oout.writeObject(userName);

			// Closing the object stream first flushes its buffered data into bout; taking the
			// array before that could miss the last bytes.
			oout.close();

			data = bout.toByteArray();
			bout.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getUsername() {
		return userName;
	}

	public void setUsername(String userName) {
		this.userName = userName;
	}

	public String toString() {
		return "Host: " + hostName + ", user: " + userName;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Response)) {
			return false;
		}

		Response key = (Response) obj;

		// A non-null field must equal the other's, while a null field matches only a null, so host
		// null against host x gives false.
		if (hostName != null && !hostName.equals(key.getHostName())) {
			return false;
		} else if (hostName == null && (hostName != key.getHostName())) {
			return false;
		}

		if (userName != null && !userName.equals(key.getUsername())) {
			return false;
		} else if (userName == null && (userName != key.getUsername())) {
			return false;
		}

		return true;
	}

}
