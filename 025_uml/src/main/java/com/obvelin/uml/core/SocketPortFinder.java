/*
 * Finds a free TCP port by scanning a configured inclusive range. A port counts as free only when
 * this process can bind it, accept a connection to it on a helper thread, and connect to it from
 * the given host. The first result, including a failure of -1, is kept in a static cache and
 * returned on every later call.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * 提供socket端口获取.
 */
public class SocketPortFinder {
	
	
	/** plugin.properties中端口起始值key */
	private static final String PORT_START_KEY = "%socket_port_start";
	
	/** plugin.properties中端口结束值key */
	private static final String PORT_END_KEY = "%socket_port_end";
	
	/** 端口未被设置标记. */
	private static final int UNSET_PORT = -254;
	
	/** 当前可用端口缓存.	 */
	private static int cachedPort = UNSET_PORT;


	/**
     * 按配置范围查找一个可用端口.
     * 
     * plugin.properties中默认端口范围: 0--65535.可通过
     * socket_port_start与socket_port_end配置
     * 
     * @param bridge 平台服务器.配置格式错误时用于输出错误日志.
     * @param host 服务地址. 如"127.0.0.1",将占用本机端口
     * @return int 可用端口号. 找不到可用端口时将返回 -1
     */
    public static int findFreePort(IBridge bridge, String host) {
    	/*
    	 * 缓存可用端口号. 不进行多次重复计算.
    	 */
    	if (UNSET_PORT != cachedPort) {
    		return cachedPort;
    	}
    	Bundle bundle = bridge.getSystem().getPluginBundle();		// 获取插件的bundle
    	
    	int startPort = 0;
    	int endPort = 65535;
    	
    	String startPortStr = Platform.getResourceString(bundle, PORT_START_KEY);
    	// A value that still starts with '%' is treated as not configured, and the default is
    	// kept.
    	if (!startPortStr.startsWith("%")) {
    		try {
    			startPort = Integer.parseInt(startPortStr);
    		} catch(NumberFormatException e) {
    			bridge.error("%socket_port_start = "
    					+ startPortStr + " has a wrong format in plugin.properties");
    			e.printStackTrace();
    		}
    	}
    	String endPortStr = Platform.getResourceString(bundle, PORT_END_KEY);
    	if (!endPortStr.startsWith("%")) {//正常取到配置内容
    		try {
    			endPort = Integer.parseInt(endPortStr);
    		} catch(NumberFormatException e) {
    			bridge.error("%socket_port_end = "
    					+ endPortStr + " has a wrong format in plugin.properties");
    			e.printStackTrace();
    		}
    	}
    	cachedPort = scanPorts(host, startPort, endPort);
    	return cachedPort;
    }
    
    /**
     * 轮询可用端口池
     */
    public static int scanPorts(String host, int start, int end) {
    	// Both bounds are inclusive. When start is above end, the loop is skipped and -1 is
    	// returned.
    	for(int  i = start; i <= end; i++) {
    		if (isPortAvailable(host, i, 0)) {
    			return i;
    		}
    	}
    	return -1;
    }
    
    /**
     * 判断端口绑定后是否可用.
     * 
     * @param host 绑定地址
     * @param port 绑定端口
     * @param curRetry 已重试次数
     */
    public static boolean isPortAvailable(String host, int port, int curRetry) {
    	ServerSocket ss = null;
    	Thread asyncAcceptThread = null;
    	AcceptTask task = null;
    	
    	try {
    		// Binds the port on the local machine regardless of host; host is used only for the
    		// connect below.
    		ss = new ServerSocket(port);
    		final ServerSocket insideSs = ss;
    		
    		task = new AcceptTask(insideSs);
    		asyncAcceptThread = new Thread(task);
    		asyncAcceptThread.start();
    		
    		// Polls every 100 ms until run() has set started. The connect still succeeds if accept
    		// has not yet been called, because the listening socket queues the connection.
    		while(!task.started) {
    			try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
    		}
    		new Socket(host, port).close();
    		
    	} catch (IOException e) {
    		// The finally block still joins the thread and closes the socket before this false is
    		// returned; bind or connect failures are not retried.
    		return false;
    	} finally {//等待异步accept结束并关闭端口
    		if (asyncAcceptThread != null && asyncAcceptThread.isAlive()) {
				try {
					// Waits up to 10 s so that accepted is read after the task ends. Closing ss
					// afterwards makes a still-blocked accept throw.
					asyncAcceptThread.join(10 * 1000);
				} catch (InterruptedException e) {
				}
			}
    		if (ss != null && (!ss.isClosed())) {
    			try {
					ss.close();
				} catch (IOException e) {
				}
    		}
    	}
    	if (task != null && task.isAccepted()) {
			return true;
		} else if (++curRetry < 2) {
			return isPortAvailable(host, port, curRetry);
		}
    	return false;
    }
    
	    /**
     * 异步模拟accept.
     */
    private static class AcceptTask implements Runnable {

    	/**
    	 * accept方法是否成功返回.
    	 */
    	public boolean accepted = false;
    	
    	/**
    	 * run方法是否开始执行.
    	 */
    	public boolean started = false;

    	public ServerSocket serverSocket;
    	
    	AcceptTask(ServerSocket serverSocket) {
    		this.serverSocket = serverSocket;
    	}

    	public void run() {
    		try {
    			// Set before accept() blocks, which is what releases the polling loop in
    			// isPortAvailable.
    			started = true;
    			Socket client = serverSocket.accept();
    			accepted = true;
    			try {
    				client.close();
    			} catch (IOException e) {
    			}
    		} catch (IOException e) {
    			accepted = false;
    		}
    	}

    	public boolean isAccepted() {
			return accepted;
		}

	};
	
}
