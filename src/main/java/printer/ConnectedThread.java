/*
 * Owns the socket of an established printer connection and its output stream. PrinterManager.write
 * sends on outputStream directly, while run only drains writeQueue so that a writer waiting on the
 * single slot can go on. cancel interrupts the drain loop and closes the socket.
 */
package printer;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the open printer connection. PrinterManager.write sends on outputStream after putting a
 * token in the one-slot writeQueue; this thread takes each token, so the next write can go.
 */
public final class ConnectedThread extends Thread {
    public final PrinterManager manager;
    public final BluetoothSocket socket;
    public OutputStream outputStream;

    public ConnectedThread(PrinterManager manager, BluetoothSocket socket) {
        this.manager = manager;
        this.socket = socket;
        try {
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            DebugLog.logError("temp sockets not created", e);
        }
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                // take blocks until a token arrives; an interrupt during the wait throws and ends
                // run.
                manager.writeQueue.take();
            }
        } catch (InterruptedException e) {
            // cancel(): the connection is closed.
        }
    }

    public void cancel() {
        interrupt();
        try {
            socket.close();
        } catch (IOException e) {
            DebugLog.logError("close() of connect socket failed", e);
        }
    }
}
