/*
 * Holds one static MINA connector and the latest connect future, which every caller shares.
 * getconnect builds the connector once, then starts a new connection on each call. The send
 * methods wait for that connection and write through its session. disconnect closes that session,
 * so a send must come before it.
 */
package com.jalrirex.protollib.net;

import com.jalrirex.protollib.net.helper.MessageCodecFactory;
import com.evnoto.util.LogUtils;
import com.jalrirex.protollib.util.MATool;
import com.evnoto.util.ObjTool;

import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaClient {
	public static NioSocketConnector connector;
	public static ConnectFuture cf;

	/***
	 * 初始化
	 * 地址
	 */
	static void getconnect() 
	{
		// Filters run in order, logging first and then the codec; connect attempts time out after
		// two seconds.
		if (!ObjTool.isNotNull(connector)) {
			LogUtils.e("connector初始化===");
			connector = new NioSocketConnector(); // 非阻塞的connector
			connector.getFilterChain().addLast("logger", new LoggingFilter());
			connector.getFilterChain().addLast("codec",
					new ProtocolCodecFilter(new MessageCodecFactory()));
			connector.setConnectTimeoutMillis(2000);
			connector.setHandler(new MinaClientHandler());// 设置事件处理器
		}
		//监听连接成功（异步）
		LogUtils.e("connector初始化完开始连接===");
		cf = connector.connect(new InetSocketAddress(MATool.SERVER_IP,
				MATool.SERVER_PORT));
		LogUtils.e("connector连接完成===" + cf);
	}

	/**
	 * 断开连接
	 * */
	public static void disconnect() 
	{
		cf.getSession().close(true);
	}
	
	/**
	 * 建立新连接并发送一次消息
	 */
	public static void sendMessage(byte [] bytes) throws Exception 
	{
			LogUtils.e("建立新的连接:建立新的socket连接");
			getconnect();
			// Blocks until the connect attempt finishes, so that getSession is only used after it.
			cf.awaitUninterruptibly();
			cf.getSession().write(IoBuffer.wrap(bytes));
	}
	
	/**建立一次连接，发送多条消息*/
	public static void sendMessage(String cmd, String msg) throws Exception 
	{
		// Connects only while cf is unset; otherwise it writes to the session from the last
		// connect.
		if(cf == null){
			getconnect();
			cf.awaitUninterruptibly();
		}
		cf.getSession().write(msg);
	}
}
