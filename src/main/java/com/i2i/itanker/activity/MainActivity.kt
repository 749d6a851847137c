/*
 * Shows the main layout and, each time the activity resumes, asks StorageHelper whether storage
 * access is available. When it isn't, it warns the user with a Snackbar in the primary color
 * anchored to the root view, or with a short Toast if that view is absent.
 */
package com.i2i.itanker.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.bluetooth.StorageHelper
import app.di.InjectableActivity
import com.google.android.material.snackbar.Snackbar
import com.i2i.itanker.R

class MainActivity : InjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume, so the warning repeats every time the activity comes back to the
        // foreground while this returns false.
        if (!StorageHelper.ensureStorageAccess(this)) {
            val context: Context = applicationContext
            val root = findViewById<View?>(R.id.root)
            try {
                if (root != null) {
                    val snack = Snackbar.make(root, "Storage permission required", Snackbar.LENGTH_LONG)
                    val view = snack.view
                    view.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                    val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(context.resources.getColor(R.color.white))
                    snack.show()
                } else {
                    Toast.makeText(context, "Storage permission required", Toast.LENGTH_SHORT).show()
                }
            } catch (ignore: Exception) {

            }
        }

    }
}
