package com.jalrirex.protollib.net.helper;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import java.nio.charset.Charset;

/**
 * 编解码。发送：字节数据（IoBuffer）由 ProtocolCodecFilter 原样发出，字符串按 UTF-8 发出。
 * 接收：服务器的一帧为 4 字节总长度（不含自身）+ 4 字节名称长度 + 名称 + 数据 + 4 字节 Adler32，
 * 整帧（含总长度）作为 byte[] 交给 MinaClientHandler，由 AppSocket.parseRevBytes 取出数据。
 */
public class MessageCodecFactory implements ProtocolCodecFactory {

    private final ProtocolEncoder encoder = new MessageEncoder();
    private final ProtocolDecoder decoder = new MessageDecoder();

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

    static class MessageEncoder extends ProtocolEncoderAdapter {

        @Override
        public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
            byte[] data = message instanceof byte[] ? (byte[]) message
                    : message.toString().getBytes(Charset.forName("UTF-8"));
            out.write(IoBuffer.wrap(data));
        }
    }

    static class MessageDecoder extends CumulativeProtocolDecoder {

        @Override
        protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
            // Waits until the whole frame announced by the length prefix has arrived.
            if (!in.prefixedDataAvailable(4)) {
                return false;
            }
            int length = in.getInt(in.position());
            byte[] frame = new byte[4 + length];
            in.get(frame);
            out.write(frame);
            return true;
        }
    }
}
