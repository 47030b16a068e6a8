package com.obvelin.uml.reverse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Description of UML license discovery messages with a serialization structure.
 * 
 */
public class DiscoveryMessage {
	
	// marker string identifying the UML discovery protocol
	private static final String header = "uml-r-0x9h7098"; //$NON-NLS-1$
	
	protected String host;
	
	protected int port;
	
	protected long requestId;
	
	/**
	 * Creates a discovery message with the given host and port to send a 
	 * response to.
	 */
	public DiscoveryMessage(String host, int port, long requestId){
		this.host = host;
		this.port = port;
		this.requestId = requestId;
	}
	
	/**
	 * Reconstructs a DiscoveryMessage from its serialized form.
	 */
	public DiscoveryMessage(byte[] msg) throws MessageFormatException{
		ByteArrayInputStream bais = new ByteArrayInputStream(msg);
		try {
			ObjectInputStream ois = openStream(bais);
			try {
				Object obj = ois.readObject();
				if(!(obj instanceof String)) throw new MessageFormatException();
				String header = (String) obj;
				if(!header.equals(DiscoveryMessage.header)) throw new MessageFormatException();
				
				this.host = (String)ois.readObject();
				this.port = ois.readInt();
				this.requestId = ois.readLong();
			} catch (ClassNotFoundException e) {
				throw new MessageFormatException();
			}
		} catch (IOException e) {
			throw new MessageFormatException();
		}
	}
	
	/**
	 * Opens an object stream that only yields strings and primitive values,
	 * which is all a discovery message contains.
	 */
	private static ObjectInputStream openStream(ByteArrayInputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				throw new InvalidClassException(desc.getName());
			}

			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("proxy"); //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Serializes the discovery message
	 */
	public byte[] toBytes(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(DiscoveryMessage.header);
			oos.writeObject(host);
			oos.writeInt(port);
			oos.writeLong(requestId);
			oos.close();
			byte[] result = baos.toByteArray();
			baos.close();
			return result;
		} catch (IOException e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * @return Returns the host.
	 */
	public String getHost() {
		return host;
	}
	/**
	 * @param host The host to set.
	 */
	public void setHost(String host) {
		this.host = host;
	}
	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	}
	/**
	 * @param port The port to set.
	 */
	public void setPort(int port) {
		this.port = port;
	}
	/**
	 * @return Returns the requestId.
	 */
	public long getRequestId() {
		return requestId;
	}
	/**
	 * @param requestId The requestId to set.
	 */
	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}


}
