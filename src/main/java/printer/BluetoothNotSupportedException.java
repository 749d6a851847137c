/*
 * Checked exception whose text says the device lacks Bluetooth support.
 */
package printer;

public class BluetoothNotSupportedException extends Exception {
	
	@Override
	public String toString(){
		return "Bluetooth Not Supported on this device";
	}
}
