package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.Response;
import com.obvelin.uml.reverse.DiscoveryMessage;
import com.obvelin.uml.reverse.MulticastConfig;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Multicasts a DiscoveryMessage on the local subnet and collects the responses sent back to a local server socket.
 */
public class DiscoveryService
{
    public static DiscoveryService instance;

    /** The local host where someone is looking for components. */
    public String localHost;

    /** Port that the server (us) will be listening on. */
    public int port;

    /** Time we wait for a connection on a ServerSocket. */
    public int soTimeout = 500;

    /** The list of Response messages. */
    public List responses = new ArrayList();
    
    /** The server socket that will accept responses from broadcasted messages. */
    public ServerSocket serverSocket = null;

    public IBridge bridge;

    public long stamp;

    public DiscoveryService(IBridge bridge, long stamp)
    {
        super();
        this.bridge = bridge;
        this.localHost = bridge.getSystem().getLocalHostName();
        this.stamp = stamp;
    }

    /**
     * @return the shared instance, created on first call
     */
    public static DiscoveryService getInstance(IBridge bridge, long stamp)
    {
        if (instance == null)
        {
            instance = new DiscoveryService(bridge, stamp);
        }

        return instance;
    }

    /**
     * @return true if a response was received or the multicast group cannot be resolved
     */
    public boolean discover()
    {
        this.responses.clear(); // reset

        boolean success = false;
        InetAddress allhostGroup = null;

        // Get all-hosts address for all machines
        try
        {
            allhostGroup = InetAddress.getByName(MulticastConfig.multicastHost);
        } catch (UnknownHostException e)
        {
            success = true;
            return success;
        } catch (Exception e)
        {
            bridge.error(e);
            return success;
        }

        // find a port
        port = SocketPortFinder.findFreePort(bridge, localHost);
        if (port == -1)
            return false;

        closeServer();
        
        // hook a listener for responses
        class ResponseListener implements Runnable
        {
            public boolean listening = false;
            public boolean received = false;

            public ResponseListener()
            {
            }

            public void run()
            {
                Socket socket = null;
                try
                {
                    serverSocket = new ServerSocket(port);
                    listening = true;

                    while (true)
                    {
                        socket = serverSocket.accept();

                        byte[] b = new byte[65536];
                        socket.getInputStream().read(b);
                        received = true;
                        
                        try
                        {
                        	Response r = new Response(b);
                            if (!r.equals(LicenseResponseProvider.getResponse(bridge)) && !responses.contains(r))
                                responses.add(r);
                        } catch (ModelException emj)
                        {
                        	emj.printStackTrace();
                        }

                        socket.close();
                        serverSocket.setSoTimeout(soTimeout);
                    }
                } catch (SocketTimeoutException t)
                {
                	closeServer();
                } catch (Exception e)
                {
                	closeServer();
                } finally
                {
                	closeServer();
                }
            }

        }
        ;

        // sleep to wait for the listener to come up
        ResponseListener listener = new ResponseListener();
        Thread t = new Thread(listener);
        t.start();

        try
        {
            while (!listener.listening)
            {
                Thread.sleep(100);
            }
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        // send the message
        try
        {
            DiscoveryMessage message = new DiscoveryMessage(localHost, port, stamp);
            byte[] b = message.toBytes();
            DatagramPacket packet = new DatagramPacket(b, b.length, allhostGroup, MulticastConfig.multicastPort);

            MulticastSocket sender = new MulticastSocket();
            sender.setTimeToLive(1);
            sender.send(packet);
            sender.close();

            t.join(10000);

            if (listener.received)
            {
                success = true;
            } else
            {
                success = false;
                closeServer();
            }

            return success;
        } catch (Exception e)
        {
        	bridge.error(e);
            return false;
        }
    }

	public void closeServer() {
		if (serverSocket!=null && !serverSocket.isClosed()) {
			try {
				serverSocket.close();
			} catch (IOException e) {
			}
		}
	}

    public List getResponses()
    {
        return responses;
    }

}
