/*
 * Frames and unframes byte messages for a length-prefixed protocol, and sends requests through
 * MinaClient while polling the shared MQueue for a reply. sendMsg hands the data to MinaClient,
 * waits on the queue, closes the session, then removes the header and checksum with parseRevBytes.
 * renderWriteByte builds an outgoing frame: total length, name length, name, payload, and a
 * four-byte Adler-32 value over the middle three parts. The deprecated write and recvMsg use a
 * plain Socket kept in the socket field instead.
 */
package com.jalrirex.protollib.net;

import com.evnoto.util.LogUtils;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.protollib.util.ProtoUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.zip.Adler32;

public class AppSocket {
    public Socket socket = null;
    private DataOutputStream out = null;

    Adler32 adler32=new Adler32();

    /**
     * 发送消息并轮询接收队列，收到后断开连接并解析返回数据
     */
    public byte[] sendMsg(byte[] data, MessageEnum me) throws Exception{
        MinaClient.sendMessage(data);
        // Checks the queue four times, one second apart, before giving up; the session is closed
        // on both the reply path and the timeout path.
        for(int i=3;i>=0;i--) {
            if (MQueue.queue.size()>0){
                MinaClient.disconnect();
                LogUtils.e(""+new String(MQueue.queue.remove()));
                return parseRevBytes(MQueue.queue.remove(),me);
            }
            Thread.sleep(1000);
        }
        MinaClient.disconnect();
        throw new Exception("can't receive data in 20s");
    }

    /**
     * 记得关闭socket s.shutdownInput()连接;s.shutdownOutput()连接;/s.close()连接
     *
     * @param data
     */
    @Deprecated
    private void write(byte[] data) {
        try {
            if (socket == null) {
                socket = new Socket(MATool.SERVER_IP, MATool.SERVER_PORT);
            }

            // A new stream wraps the socket on every call, while the socket itself is reused once
            // opened; connection and write errors are only printed.
            out = new DataOutputStream(socket.getOutputStream());
            out.write(data);
            LogUtils.e("send:"+new String(data));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    private byte[] recvMsg() {
        try {
            InputStream in = socket.getInputStream();
            byte[] receiveData = new byte[1024];

            // Makes one read of at most 1024 bytes; at end of stream read returns -1, the array
            // allocation throws, and the catch returns null.
            int pos = in.read(receiveData);
            byte[] newData = new byte[pos];
            for (int i = 0; i < pos; i++) {
                newData[i] = receiveData[i];
            }
            LogUtils.e("recvMsg()"+newData.length+"response:"+new String(newData));
            return newData;
        } catch (Exception e) {
            LogUtils.e("recvMsg()读取数据流出错" + e.getMessage());
        }
        return null;
    }



    /**
     * 生成符合协议的byte[]
     * @param protolName
     * @param requestData
     * @return
     */
    private byte[] renderWriteByte(String protolName,byte[] requestData){
        byte[] protol_length=ProtoUtil.int2byte(protolName.length());
        byte[] protolData=protolName.getBytes();
        // Counts everything after this length field. For example, if int2byte yields four bytes,
        // the name "Login" and a 10-byte request give 4+5+10+4 = 23, so the whole frame is 27
        // bytes.
        byte[] total_length=ProtoUtil.int2byte(protol_length.length+protolData.length+requestData.length+4);
        byte[] adlerData=new byte[protol_length.length+protolData.length+requestData.length];

        System.arraycopy(protol_length,0,adlerData,0,protol_length.length);
        System.arraycopy(protolData,0,adlerData,protol_length.length,protolData.length);
        System.arraycopy(requestData,0,adlerData,protol_length.length+protolData.length,requestData.length);

        byte[] adlerRead=ProtoUtil.long2Byte(ProtoUtil.getAdler32Value(adlerData));

        byte[] adl32=new byte[4];
        // Keeps bytes 4 to 7 of the long's encoding as the four-byte checksum.
        System.arraycopy(adlerRead,4,adl32,0,4);

        byte[] newData=new byte[total_length.length+protol_length.length+protolData.length+requestData.length+adl32.length];

        System.arraycopy(total_length,0,newData,0,total_length.length);
        System.arraycopy(protol_length,0,newData,total_length.length,protol_length.length);
        System.arraycopy(protolData,0,newData,protol_length.length+total_length.length,protolData.length);
        System.arraycopy(requestData,0,newData,protolData.length+protol_length.length+total_length.length,requestData.length);
        System.arraycopy(adl32,0,newData,requestData.length+protolData.length+protol_length.length+total_length.length,adl32.length);

        return newData;
    }
    /**
     * 从返回的数据中解析出返回的字节数组byte[]
     * @param newData
     * @return
     */
    public byte[] parseRevBytes(byte[] newData,MessageEnum message) {
        byte[] nameBytes = message.toString().getBytes();
        // Skips the two four-byte length fields and the name, and drops the trailing checksum; for
        // the 27-byte "Login" frame this gives 27-4-4-5-4 = 10 bytes. A frame shorter than its
        // header makes length negative, and the allocation throws.
        int length=newData.length-4 - 4 - nameBytes.length - 4;
        byte[] responseData=new byte[length];
        System.arraycopy(newData,4+4+nameBytes.length,responseData,0,length);
        return responseData;
    }
}
