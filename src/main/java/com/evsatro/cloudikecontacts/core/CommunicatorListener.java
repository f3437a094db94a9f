package com.evsatro.cloudikecontacts.core;

import android.os.Message;

/**
 * Receives a Communicator's application messages and the joining and leaving of its peers.
 */
public interface CommunicatorListener {
    void onMessage(String senderId, Message msg);

    void onNewConnection(String senderId);

    void onLostConnection(String senderId);
}
