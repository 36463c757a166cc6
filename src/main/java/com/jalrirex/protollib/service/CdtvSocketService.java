/*
 * Keeps one process-wide socket channel. It owns a single AppSocket and a single-thread executor.
 * sendMessage queues each angmar_common envelope, and the worker thread serializes it and writes
 * the bytes with MessageEnum.angmar_common. Failures are printed on that thread, not reported to
 * the caller.
 */
package com.jalrirex.protollib.service;

import com.jalrirex.protollib.net.AppSocket;
import com.jalrirex.protollib.net.MessageEnum;
import com.jalrirex.protollib.protobuf.AngmarCommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CdtvSocketService {

    
    private static CdtvSocketService service;

    private AppSocket socket;

    private ExecutorService executorService;



    /**
     * Synchronized, so concurrent first calls create only one instance. If the constructor throws,
     * the trace is printed and null is returned, and the next call tries again.
     */
    public static synchronized CdtvSocketService getService() {

        if (service == null) {

            try {

                service = new CdtvSocketService();

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        return service;
    }

    public CdtvSocketService(){
        socket=new AppSocket();
        // One worker thread, so messages reach the socket one at a time in the order they were
        // submitted.
        executorService = Executors.newSingleThreadExecutor();
    }


    public AppSocket getSocket(){
        return socket;
    }

    /**
     * Returns as soon as the task is queued. Serialization and the socket write happen later on
     * the worker thread, so their exceptions are printed there and never reach the caller.
     */
    public void sendMessage(final AngmarCommon.angmar_common common) throws Exception {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bs=common.toByteArray();
                    socket.sendMsg(bs,MessageEnum.angmar_common);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
