/*
 * Holds a database folder path on external storage and the write and read storage permissions it
 * needs. ensureStorageAccess checks both permissions, creates the folder when they are granted on
 * SDK levels below 30, and otherwise asks for them. checkStorageAccess gives the same result with
 * the same side effects.
 */
package app.bluetooth;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public final class StorageHelper {
    public static final String databaseDir;
    public static final String[] permissions;
    public static File databaseFolder;

    static {
        // Built once, at class load, from the external storage root.
        databaseDir = Environment.getExternalStorageDirectory().toString() + "/ContosoITanker/database/";
        permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        databaseFolder = new File(databaseDir);
    }

    public static final boolean ensureStorageAccess(Activity activity) {
        // Both checks must report granted. Otherwise both permissions are passed on
        // with code 111 and false is returned.
        int writePermission = ContextCompat.checkSelfPermission(activity, permissions[0]);
        int readPermission = ContextCompat.checkSelfPermission(activity, permissions[1]);
        boolean granted = true;
        if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
            granted = false;
        }
        if (granted) {
            // On level 30 and above the folder is not created here; mkdirs changes nothing if the
            // folder already exists.
            if (Build.VERSION.SDK_INT < 30) {
                databaseFolder.mkdirs();
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 111);
        }
        return granted;
    }

    public static final boolean checkStorageAccess(Activity activity) {
        return ensureStorageAccess(activity);
    }
}
