/*
 * Makes an outgoing SPP connection to one device on its own thread. The constructor creates the
 * socket, and run blocks in connect. Under the manager's lock, run then either passes the socket
 * to PrinterManager.onConnected or, on failure, puts the manager back to listening. Whether the
 * attempt still counts is decided by identity: only while manager.connectThread is this same
 * object. cancel closes the socket, which also makes a pending connect throw.
 */
package printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import android.util.Log;

import java.io.IOException;

/**
 * Opens the SPP (RFCOMM) socket to the printer; on success the manager takes the connection over.
 */
public final class ConnectThread extends Thread {
    public final PrinterManager manager;
    public final BluetoothDevice device;
    public BluetoothSocket socket;

    public ConnectThread(PrinterManager manager, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
        try {
            socket = device.createRfcommSocketToServiceRecord(PrinterManager.sppUuid);
        } catch (IOException e) {
            DebugLog.logError("create() failed", e);
        }
    }

    @Override
    public void run() {
        // Discovery slows a connection down.
        manager.bluetoothAdapter.cancelDiscovery();
        try {
            socket.connect();
        } catch (IOException e) {
            Log.e("ConnectThread", "unable to connect", e);
            // The failed socket is closed before the state check, so it is released even when
            // another attempt has taken over.
            cancel();
            // Back to listening unless this attempt was cancelled or replaced meanwhile.
            synchronized (manager) {
                if (manager.connectThread == this) {
                    manager.connectThread = null;
                    manager.listen();
                }
            }
            return;
        }
        synchronized (manager) {
            // Cancelled or replaced meanwhile: this connection is not wanted.
            if (manager.connectThread != this) {
                cancel();
                return;
            }
            // Dropped first, so that onConnected does not close this socket.
            manager.connectThread = null;
            PrinterManager.onConnected(manager, socket, device);
        }
    }

    public void cancel() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            DebugLog.logError("close() of connect socket failed", e);
        }
    }
}
