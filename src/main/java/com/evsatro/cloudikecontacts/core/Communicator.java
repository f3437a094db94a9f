/*
 * Lets named components exchange Android Messages through Messengers that they discover by
 * broadcast. connect registers a receiver and broadcasts an announcement carrying the local Node
 * (a name plus two Messengers). Each connected peer that hears it stores the node and replies
 * NODE_ALIVE to the announcer's outgoing Messenger, so both sides learn of each other. Messages
 * whose what is below 1000 are membership commands handled here; all others go to the listener
 * under the sender's name, read from the node attached to every message. disconnect sends
 * NODE_DEAD to all known peers and forgets them.
 */
package com.evsatro.cloudikecontacts.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evsatro.cloudikelog.Logger;

import java.util.HashMap;

public class Communicator {
    private static final String ACTION = "com.lime3studio.communicator.communicator.Communicator.ACTION";
    private static final String EXTRA_COMMAND = "com.lime3studio.communicator.communicator.Communicator.EXTRA_COMMAND";
    private static final String EXTRA_NODE = "com.lime3studio.communicator.communicator.Communicator.EXTRA_NODE";
    /**
     * COMMAND_CONNECT travels only inside broadcast intents; the two membership commands are
     * Message codes below 1000.
     */
    private static final int COMMAND_CONNECT = 1001;
    private static final int COMMAND_NODE_ALIVE = 101;
    private static final int COMMAND_NODE_DEAD = 102;
    private final Node localNode;
    /**
     * Peers are keyed by name, so a later node with the same name replaces the earlier one.
     */
    private final HashMap<String,Node> remoteNodes;
    private final CommunicatorListener listener;
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int cmd = intent.getIntExtra(EXTRA_COMMAND, 0);
            // Announcements are ignored while disconnected. The name check drops this node's own
            // announcement, which reaches its own receiver too.
            if(cmd == COMMAND_CONNECT && connected) {
                Node node = intent.getParcelableExtra(EXTRA_NODE);
                if(node != null && !node.getName().equals(getLocalNodeName())) {
                    addNode(node);
                }
            }
        }
    };
    private final boolean useSystemBroadcast;
    private boolean connected;

    public Communicator(CommunicatorListener listener, String localNodeName) {
        this(listener, localNodeName, false);
    }

    public Communicator(CommunicatorListener listener, String localNodeName, boolean useSystemBroadcast) {
        // Both handlers are built with the no-argument Handler constructor, so the constructing
        // thread must have a Looper, and messages are handled on that thread.
        Messenger in = new Messenger(new IncomingHandler(this, listener));
        Messenger out = new Messenger(new OutgoingHandler(this));
        localNode = new Node(in, out, localNodeName);
        remoteNodes = new HashMap<>();
        this.listener = listener;
        this.useSystemBroadcast = useSystemBroadcast;
    }


    public String getLocalNodeName() { return localNode.getName(); }

    /**
     * A repeat call does nothing. The receiver is registered before announcing, and old peers are
     * cleared first.
     */
    public void connect(Context context) {
        if(!connected) {
            connected = true;
            remoteNodes.clear();
            registerReceiver(context, connectionReceiver, new IntentFilter(ACTION));
            announceNode(context);
        }
    }

    private void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if(useSystemBroadcast) {
            // Not exported: only this app's own processes can announce peers to it.
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
    }

    public void disconnect(Context context) throws RemoteException {
        if(connected) {
            // The receiver goes first so no peer is added mid-shutdown; finally resets state even
            // when a send throws, and the exception still reaches the caller.
            unregisterReceiver(context, connectionReceiver);
            try {
                broadcastToAll(createMessage(COMMAND_NODE_DEAD));
            } finally {
                remoteNodes.clear();
                connected = false;
            }
        }
    }

    private void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if(useSystemBroadcast) {
            context.unregisterReceiver(receiver);
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public void sendMessage(String destinationName, Message message) throws RemoteException {
        // An unknown destination is silently skipped with no exception.
        Node node = remoteNodes.get(destinationName);
        if(node != null) {
            sendToNode(node, message);
        }
    }

    private void sendToNode(Node node, Message message) throws RemoteException {
        sendToClientNode(node, message);
    }

    /**
     * The peer's incoming Messenger hands the message to IncomingHandler, which passes app
     * messages to the listener; the attached node tells it who sent.
     */
    private void sendToClientNode(Node node, Message msg) throws RemoteException {
        attachLocalNode(msg);
        Messenger nodeMessenger = node.getIncomingMessenger();
        nodeMessenger.send(msg);
    }

    /**
     * The outgoing Messenger leads to OutgoingHandler, which only processes membership commands
     * and never calls onMessage.
     */
    private void sendToServerNode(Node node, Message msg) throws RemoteException {
        attachLocalNode(msg);
        Messenger nodeMessenger = node.getOutgoingMessenger();
        nodeMessenger.send(msg);
    }

    private void broadcastToAll(Message msg) throws RemoteException {
        for(Node node : remoteNodes.values()) {
            // Each peer needs its own Message because one Message can't be queued twice.
            sendToServerNode(node, Message.obtain(msg)); //clone msg
        }
    }

    private Message createMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    /**
     * Every what below 1000 is consumed and true is returned, even for unknown codes, so such
     * messages never reach the listener. Example: 1001 returns false and goes to onMessage.
     */
    private boolean handleInternalMessage(Message msg) {
        if(msg.what < 1000) {
            if (msg.what == COMMAND_NODE_ALIVE) {
                Node node = extractNode(msg);
                if (node != null && !node.getName().equals(getLocalNodeName())) {
                    remoteNodes.put(node.getName(), node);
                    listener.onNewConnection(node.getName());
                }
            } else if(msg.what == COMMAND_NODE_DEAD) {
                Node node = extractNode(msg);
                if (node != null && !node.getName().equals(getLocalNodeName())) {
                    remoteNodes.remove(node.getName());
                    listener.onLostConnection(node.getName());
                }
            }
            return true;
        } else return false;
    }

    private Node extractNode(Message msg) {
        Bundle data = msg.getData();
        // The class loader lets the Bundle rebuild the Node after it crossed a process boundary.
        data.setClassLoader(Communicator.class.getClassLoader());
        return data.getParcelable(EXTRA_NODE);
    }

    private void attachLocalNode(Message msg) {
        Bundle data = msg.getData();
        if(data == null) {
            data = new Bundle();
        }
        // This overwrites any EXTRA_NODE already present and keeps the other keys.
        data.putParcelable(EXTRA_NODE, localNode);
        msg.setData(data);
    }

    private void announceNode(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_COMMAND, COMMAND_CONNECT);
        intent.putExtra(EXTRA_NODE, localNode);
        dispatchIntent(context, intent);
    }

    private void dispatchIntent(Context context, Intent intent) {
        if(useSystemBroadcast) {
            // Only this app's receivers get the announcement and the messengers it carries.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Called on hearing a peer's announcement. The NODE_ALIVE reply lets the announcer add this
     * node and raise its own onNewConnection. If the reply fails, the peer stays in remoteNodes.
     */
    private void addNode(Node node) {
        remoteNodes.put(node.getName(), node);
        try {
            sendToServerNode(node, createMessage(COMMAND_NODE_ALIVE));
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.main().e("ERROR", e.toString(), e);
        }
        listener.onNewConnection(node.getName());
    }

    /**
     * Messengers are written as binders, so peers in other processes can still send back through
     * them. writeToParcel and Node(Parcel) must keep the same field order.
     */
    static class Node implements Parcelable {
        private final Messenger incomingMessenger;
        private final Messenger outgoingMessenger;
        private final String name;

        Node(Messenger incoming, Messenger outgoing, String name) {
            incomingMessenger = incoming;
            outgoingMessenger = outgoing;
            this.name = name;
        }

        public Messenger getIncomingMessenger() { return incomingMessenger; }
        public Messenger getOutgoingMessenger() { return outgoingMessenger; }
        public String getName() { return name; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(incomingMessenger, flags);
            dest.writeParcelable(outgoingMessenger, flags);
            dest.writeString(name);
        }

        protected Node(Parcel in) {
            incomingMessenger = in.readParcelable(Messenger.class.getClassLoader());
            outgoingMessenger = in.readParcelable(Messenger.class.getClassLoader());
            name = in.readString();
        }

        public static final Creator<Node> CREATOR = new NodeCreator();
    }

    private static class NodeCreator implements Parcelable.Creator<Node> {
        @Override
        public Node createFromParcel(Parcel source) {
            return new Node(source);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    }

    private static class IncomingHandler extends Handler {
        private final Communicator communicator;
        private final CommunicatorListener listener;
        IncomingHandler(Communicator communicator, CommunicatorListener listener) {
            this.communicator = communicator;
            this.listener = listener;
        }
        @Override
        public void handleMessage(Message msg) {
            // App messages must carry EXTRA_NODE, which sendToClientNode attaches; otherwise
            // senderNode is null when the listener call reads its name.
            Node senderNode = communicator.extractNode(msg);
            if(!communicator.handleInternalMessage(msg)) {
                listener.onMessage(senderNode.getName(), msg);
            }
        }
    }

    private static class OutgoingHandler extends Handler {
        private final Communicator communicator;
        OutgoingHandler(Communicator communicator) {
            this.communicator = communicator;
        }
        @Override
        public void handleMessage(Message msg) {
            communicator.handleInternalMessage(msg);
        }
    }
}
