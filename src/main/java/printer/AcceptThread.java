/*
 * Accepts incoming RFCOMM connections on the SPP service record and passes each accepted socket to
 * PrinterManager.onConnected, but only while the manager is listening or connecting. Any other
 * socket is closed. The server socket is opened in the constructor, so a failed listen leaves it
 * null and run returns at once. Each accepted socket is judged under the manager's lock, the same
 * lock ConnectThread uses, so the two threads never hand over a connection at the same moment.
 */
package printer;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import android.util.Log;

import java.io.IOException;

/**
 * Listens for a printer that connects to this device (SPP); closing serverSocket ends it.
 */
public final class AcceptThread extends Thread {
    public final PrinterManager manager;
    public BluetoothServerSocket serverSocket;

    public AcceptThread(PrinterManager manager) {
        this.manager = manager;
        try {
            serverSocket = manager.bluetoothAdapter.listenUsingRfcommWithServiceRecord("BluetoothPrinter", PrinterManager.sppUuid);
        } catch (IOException e) {
            DebugLog.logError("listen() failed", e);
        }
    }

    @Override
    public void run() {
        // Keeps accepting until the manager's state reaches 3. The state is read here without the
        // lock and read again under it below.
        while (serverSocket != null && manager.getConnectionState() != 3) {
            BluetoothSocket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                // serverSocket closed: listening ends.
                return;
            }
            synchronized (manager) {
                int state = manager.connectionState;
                // Listening or connecting: take this connection; idle or connected: refuse it.
                if (state == 1 || state == 2) {
                    PrinterManager.onConnected(manager, socket, socket.getRemoteDevice());
                } else {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        Log.e("AcceptThread", "Could not close unwanted socket", e);
                    }
                }
            }
        }
    }
}
