// Stand-in for the Google Play services host behind play-services-wearable, which is not on these
// machines: it links this program with its peer (the phone or the watch program) over loopback.
//
// Settings (system properties):
//   aeron.wear.listen_port  this program takes messages and capability questions on 127.0.0.1:<port>;
//                           its node id is "127.0.0.1:<port>" ("127.0.0.1:0" when unset).
//   aeron.wear.peer_port    the peer's listen port; without it sends fail and capabilities find no node.
// A message is delivered, on a background thread as the host does, to each of the app's services that the
// manifest declares for action com.google.android.gms.wearable.MESSAGE_RECEIVED with data
// wear://<source node><path>.
// A capability is declared by the app's string-array resource android_wear_capabilities.
// The manifest declares this provider so that listening starts with the app:
//   <provider android:name="com.google.android.gms.wearable.WearableLoopback"
//       android:authorities="<applicationId>.wearableloopback" android:exported="false"/>
package com.google.android.gms.wearable;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class WearableLoopback extends ContentProvider {

    /** Test hook: plays the peer program inside this process, in place of the loopback socket. */
    public interface Peer {
        String getNodeId();

        boolean hasCapability(String capability);

        /** Called on a background thread for each message this app sends to the peer's node. */
        void onMessage(String sourceNodeId, String path, byte[] data);
    }

    private static final String TAG = "WearableLoopback";
    private static final String LISTEN_PORT = "aeron.wear.listen_port";
    private static final String PEER_PORT = "aeron.wear.peer_port";
    private static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;
    private static final int TIMEOUT_MS = 5000;

    /** One sender thread keeps this program's messages in order. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "wearable-send");
        thread.setDaemon(true);
        return thread;
    });
    /** The thread the app's listener services run on, off the main thread as with the host. */
    private static final ExecutorService LISTENER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "WearableListenerService");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger requestIds = new AtomicInteger();

    private static volatile Context appContext;
    private static volatile Peer peer;
    private static ServerSocket server;
    /** The app's listener services by class name, made on the listener thread for servicesContext. */
    private static final Map<String, WearableListenerService> services = new HashMap<>();
    private static Context servicesContext;

    @Override
    public boolean onCreate() {
        start(getContext());
        return true;
    }

    /** Remembers the app and, once per process, starts listening when a listen port is set. */
    static synchronized void start(Context context) {
        appContext = context.getApplicationContext();
        String port = System.getProperty(LISTEN_PORT);
        if (server != null || port == null) {
            return;
        }
        try {
            server = new ServerSocket(Integer.parseInt(port), 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on 127.0.0.1:" + port, e);
        }
        Thread thread = new Thread(WearableLoopback::serve, "wearable-listen");
        thread.setDaemon(true);
        thread.start();
    }

    /** Test hook: null goes back to the loopback socket. */
    public static void setPeer(Peer inProcessPeer) {
        peer = inProcessPeer;
    }

    /**
     * Test hook: a message from the peer, handed to the app's listener services on their thread;
     * returns when they are done with it.
     */
    public static void deliver(String sourceNodeId, String path, byte[] data) {
        final MessageEvent event = new MessageEvent(sourceNodeId, path, data);
        try {
            LISTENER.submit(() -> dispatch(event)).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    static Task<Integer> sendMessage(final String nodeId, final String path, final byte[] data) {
        final String source = localNodeId();
        return Tasks.call(SENDER, () -> {
            Peer inProcess = peer;
            if (inProcess != null) {
                if (!inProcess.getNodeId().equals(nodeId)) throw notConnected(nodeId);
                inProcess.onMessage(source, path, data);
                return requestIds.incrementAndGet();
            }
            try (Socket socket = connect(nodeId)) {
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeUTF("message");
                out.writeUTF(nodeId);
                out.writeUTF(source);
                out.writeUTF(path);
                out.writeInt(data == null ? -1 : data.length);
                if (data != null) out.write(data);
                out.flush();
                if (!new DataInputStream(socket.getInputStream()).readBoolean()) throw notConnected(nodeId);
                return requestIds.incrementAndGet();
            } catch (IOException e) {
                throw notConnected(nodeId);
            }
        });
    }

    static Task<CapabilityInfo> getCapability(final String capability) {
        return Tasks.call(SENDER, () -> {
            Set<Node> nodes = new HashSet<>();
            Peer inProcess = peer;
            if (inProcess != null) {
                if (inProcess.hasCapability(capability)) nodes.add(new Node(inProcess.getNodeId()));
            } else if (System.getProperty(PEER_PORT) != null) {
                try (Socket socket = connect("peer")) {
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeUTF("capability");
                    out.writeUTF(capability);
                    out.flush();
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    boolean declared = in.readBoolean();
                    String nodeId = in.readUTF();
                    if (declared) nodes.add(new Node(nodeId));
                } catch (IOException | ApiException e) {
                    Log.i(TAG, "Peer not reachable: " + e);
                }
            }
            return new CapabilityInfo(Collections.unmodifiableSet(nodes));
        });
    }

    private static String localNodeId() {
        return "127.0.0.1:" + System.getProperty(LISTEN_PORT, "0");
    }

    private static Socket connect(String nodeId) throws IOException, ApiException {
        String port = System.getProperty(PEER_PORT);
        if (port == null) throw notConnected(nodeId);
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port)), TIMEOUT_MS);
        socket.setSoTimeout(TIMEOUT_MS);
        return socket;
    }

    private static ApiException notConnected(String nodeId) {
        return new ApiException(new Status(TARGET_NODE_NOT_CONNECTED, "Node not connected: " + nodeId));
    }

    private static void serve() {
        while (true) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(TIMEOUT_MS);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                String kind = in.readUTF();
                if (kind.equals("message")) {
                    boolean forMe = in.readUTF().equals(localNodeId());
                    String source = in.readUTF();
                    String path = in.readUTF();
                    int length = in.readInt();
                    byte[] data = null;
                    if (length >= 0) {
                        data = new byte[length];
                        in.readFully(data);
                    }
                    final MessageEvent event = new MessageEvent(source, path, data);
                    if (forMe) LISTENER.execute(() -> dispatch(event));
                    out.writeBoolean(forMe);
                } else if (kind.equals("capability")) {
                    out.writeBoolean(declares(in.readUTF()));
                    out.writeUTF(localNodeId());
                }
                out.flush();
            } catch (IOException e) {
                Log.w(TAG, "Dropped a loopback request", e);
            }
        }
    }

    private static boolean declares(String capability) {
        Context context = appContext;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("android_wear_capabilities", "array", context.getPackageName());
        return id != 0 && Arrays.asList(resources.getStringArray(id)).contains(capability);
    }

    /** On the listener thread. */
    private static void dispatch(MessageEvent event) {
        Context context = appContext;
        if (context != servicesContext) {
            services.clear();
            servicesContext = context;
        }
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED,
                Uri.parse("wear://" + event.getSourceNodeId() + event.getPath()))
                .setPackage(context.getPackageName());
        boolean delivered = false;
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            WearableListenerService service = services.get(info.serviceInfo.name);
            if (service == null) {
                try {
                    service = Class.forName(info.serviceInfo.name).asSubclass(WearableListenerService.class)
                            .getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + info.serviceInfo.name, e);
                }
                service.attach(context);
                service.onCreate();
                services.put(info.serviceInfo.name, service);
            }
            service.onMessageReceived(event);
            delivered = true;
        }
        if (!delivered) {
            Log.w(TAG, "No WearableListenerService takes " + event);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
