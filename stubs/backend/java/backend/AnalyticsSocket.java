package backend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.jalrirex.protollib.protobuf.AngmarCommon;
import com.jalrirex.protollib.protobuf.MobileAnalysis;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Adler32;

/**
 * Stand-in for the analytics log server (the common config's log_server/log_port): a TCP server
 * on 127.0.0.1 at {@link #PORT}. The app's client (protollib's MinaClient) opens a connection per
 * message and writes one angmar_common envelope as it is; the server reads it, decodes the
 * mobile_analysis message it carries and keeps it in {@link #events}. It answers each envelope it
 * decodes with two frames in the form the client reads (AppSocket.sendMsg logs the first and parses
 * the second): the envelope as received, then the answer, an envelope of the same type and request
 * with msg_response 0.
 */
public class AnalyticsSocket {
    /** The log port the config names. */
    public static final int PORT = 18090;

    /** One message received: the envelope and the message its msg_data holds. */
    public static class Event {
        public final AngmarCommon.angmar_common envelope;
        public final Message message;

        Event(AngmarCommon.angmar_common envelope, Message message) {
            this.envelope = envelope;
            this.message = message;
        }
    }

    private static AnalyticsSocket running;

    public final List<Event> events = new ArrayList<>();

    /** Starts the server once in this process (later calls return the running one). */
    public static synchronized AnalyticsSocket start() throws IOException {
        if (running == null) {
            final ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            final AnalyticsSocket socket = new AnalyticsSocket();
            Thread accept = new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        final Socket client = server.accept();
                        new Thread(() -> socket.read(client), "analytics-client").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "analytics-socket");
            accept.setDaemon(true);
            accept.start();
            running = socket;
        }
        return running;
    }

    /** The events received so far whose msg_request is the given one ("action_log", ...). */
    public synchronized List<Event> received(String request) {
        List<Event> found = new ArrayList<>();
        for (Event event : events) {
            if (event.envelope.getMsgRequest().equals(request)) {
                found.add(event);
            }
        }
        return found;
    }

    public synchronized void clear() {
        events.clear();
    }

    /** Reads one envelope: the bytes written until the client pauses or closes. */
    private void read(Socket client) {
        try (Socket socket = client) {
            socket.setSoTimeout(300);
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int n;
                try {
                    n = in.read(buffer);
                } catch (SocketTimeoutException e) {
                    if (data.size() > 0) {
                        break;
                    }
                    continue;
                }
                if (n < 0) {
                    break;
                }
                data.write(buffer, 0, n);
            }
            if (data.size() > 0) {
                AngmarCommon.angmar_common envelope = AngmarCommon.angmar_common.parseFrom(data.toByteArray());
                keep(envelope);
                AngmarCommon.angmar_common answer = AngmarCommon.angmar_common.newBuilder()
                        .setMsgType(envelope.getMsgType()).setMsgRequest(envelope.getMsgRequest())
                        .setMsgResponse(0).build();
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                reply.write(frame(envelope));
                reply.write(frame(answer));
                socket.getOutputStream().write(reply.toByteArray());
            }
        } catch (IOException e) {
            // a connection closed before a whole envelope came: nothing kept
        }
    }

    /**
     * One frame: the length of what follows, the message's name (its length, then the name), the
     * message and the Adler32 of the name's length, the name and the message.
     */
    private static byte[] frame(Message message) throws IOException {
        byte[] name = message.getDescriptorForType().getName().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(name.length);
        out.write(name);
        out.write(message.toByteArray());
        Adler32 sum = new Adler32();
        sum.update(body.toByteArray());
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        DataOutputStream framed = new DataOutputStream(frame);
        framed.writeInt(body.size() + 4);
        body.writeTo(framed);
        framed.writeInt((int) sum.getValue());
        return frame.toByteArray();
    }

    private synchronized void keep(AngmarCommon.angmar_common envelope) throws InvalidProtocolBufferException {
        Message message = null;
        if ("mobile_analysis".equals(envelope.getMsgType())) {
            switch (envelope.getMsgRequest()) {
                case "action_log":
                    message = MobileAnalysis.action_log.parseFrom(envelope.getMsgData());
                    break;
                case "error_log":
                    message = MobileAnalysis.error_log.parseFrom(envelope.getMsgData());
                    break;
                case "client_session":
                    message = MobileAnalysis.client_session.parseFrom(envelope.getMsgData());
                    break;
                default:
                    break;
            }
        }
        events.add(new Event(envelope, message));
        notifyAll();
    }

    /** Waits up to the given time for an event of the given request, and returns it (or null). */
    public synchronized Event await(String request, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received(request).isEmpty() && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        List<Event> found = received(request);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
