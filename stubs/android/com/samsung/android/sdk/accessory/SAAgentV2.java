// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), which is not served
// here: only the members this app calls. Agents live in this process; connectPeer lets a test or a
// runner connect an SAPeerAgent that plays the watch.
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class SAAgentV2 {

    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 1029;
    private static final int ERROR_FATAL = 2048;

    public interface RequestAgentCallback {
        void onAgentAvailable(SAAgentV2 agent);

        void onError(int errorCode, String message);
    }

    private static final Map<String, SAAgentV2> agents = new HashMap<>();

    private final String name;
    private final Context context;
    private final Class<? extends SASocket> socketClass;

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.context = context;
        this.socketClass = socketClass;
    }

    /**
     * Makes the agent class (it needs a (Context) constructor) once per application and hands it to
     * the callback on the main thread.
     */
    public static void requestAgent(final Context context, final String agentClassName,
                                    final RequestAgentCallback callback) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            SAAgentV2 agent;
            synchronized (agents) {
                agent = agents.get(agentClassName);
            }
            if (agent == null || agent.context != app) {
                try {
                    agent = (SAAgentV2) Class.forName(agentClassName)
                            .getConstructor(Context.class).newInstance(app);
                } catch (Exception e) {
                    callback.onError(ERROR_FATAL, "Cannot create agent " + agentClassName + ": " + e);
                    return;
                }
                synchronized (agents) {
                    agents.put(agentClassName, agent);
                }
            }
            callback.onAgentAvailable(agent);
        });
    }

    /**
     * Test hook: the peer asks the agent made by requestAgent for agentClassName to connect, as a
     * watch would; the agent answers through onServiceConnectionRequested. Returns false when no such
     * agent has been made.
     */
    public static boolean connectPeer(String agentClassName, SAPeerAgent peer) {
        SAAgentV2 agent;
        synchronized (agents) {
            agent = agents.get(agentClassName);
        }
        if (agent == null) {
            return false;
        }
        agent.onServiceConnectionRequested(peer);
        return true;
    }

    /** Opens a socket of the agent's socket class to the peer and reports it to onServiceConnectionResponse. */
    protected void acceptServiceConnectionRequest(SAPeerAgent peer) {
        if (peer.socket != null) {
            onServiceConnectionResponse(peer, null, CONNECTION_ALREADY_EXIST);
            return;
        }
        SASocket socket;
        try {
            socket = newSocket();
        } catch (Exception e) {
            onError(peer, "Cannot create socket " + socketClass.getName() + ": " + e, ERROR_FATAL);
            return;
        }
        socket.peer = peer;
        peer.socket = socket;
        onServiceConnectionResponse(peer, socket, CONNECTION_SUCCESS);
    }

    /** This stand-in has no service profile XML: channel ids are their indexes. */
    protected int getServiceChannelId(int index) {
        return index;
    }

    protected abstract void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result);

    protected abstract void onServiceConnectionRequested(SAPeerAgent peerAgent);

    protected abstract void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken authToken, int error);

    protected abstract void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result);

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        Log.e(name, "Accessory error " + errorCode + ": " + errorMessage);
    }

    /** The socket class may be an inner class of the agent, as the SDK allows. */
    private SASocket newSocket() throws Exception {
        if (socketClass.getEnclosingClass() != null
                && !Modifier.isStatic(socketClass.getModifiers())) {
            Constructor<? extends SASocket> ctor = socketClass.getDeclaredConstructor(socketClass.getEnclosingClass());
            ctor.setAccessible(true);
            return ctor.newInstance(this);
        }
        Constructor<? extends SASocket> ctor = socketClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }
}
