package com.jalrirex.protollib.net;

import com.evnoto.util.LogUtils;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 连接的事件处理：收到的帧放入 MQueue，出错时关闭连接。
 */
public class MinaClientHandler extends IoHandlerAdapter {

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        if (message instanceof byte[]) {
            MQueue.queue.add((byte[]) message);
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        LogUtils.e("连接异常:" + cause.getMessage());
        session.closeNow();
    }
}
