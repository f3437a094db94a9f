/*
 * Socket factory that delegates to the platform default and then sets the send buffer size fixed
 * at construction on every socket it returns, so each of the five creation paths funnels through
 * one helper.
 */
package com.evsatro.sdk.core.impl.network.settings;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public final class RestrictedSocketFactory extends SocketFactory {
    private final SocketFactory factory;
    private final int sendBufferSize;

    /**
     * sendBufferSize must be positive: Socket.setSendBufferSize throws IllegalArgumentException
     * for zero or less, and that error appears only when a socket is created, not here. For
     * example, 65536 asks the system for a 64 KiB send buffer, which it may round or cap.
     */
    public RestrictedSocketFactory(int sendBufferSize) {
        this.sendBufferSize = sendBufferSize;
        this.factory = SocketFactory.getDefault();
    }

    private final Socket updateSendBufferSize(Socket soc) throws IOException {
        soc.setSendBufferSize(this.sendBufferSize);
        return soc;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The unconnected socket gets its buffer size before any connect, whereas the other
        // overloads connect first and set the size afterwards.
        Socket sock = this.factory.createSocket();
        Intrinsics.checkNotNullExpressionValue(sock, "createSocket(...)");
        return updateSendBufferSize(sock);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket sock = this.factory.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(sock, "createSocket(...)");
        return updateSendBufferSize(sock);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket sock = this.factory.createSocket(host, port, localHost, localPort);
        Intrinsics.checkNotNullExpressionValue(sock, "createSocket(...)");
        return updateSendBufferSize(sock);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket sock = this.factory.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(sock, "createSocket(...)");
        return updateSendBufferSize(sock);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket sock = this.factory.createSocket(address, port, localAddress, localPort);
        Intrinsics.checkNotNullExpressionValue(sock, "createSocket(...)");
        return updateSendBufferSize(sock);
    }
}
