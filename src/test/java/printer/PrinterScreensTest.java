/*
 * Tests the reprint, report and set-logo screens of MainActivity against the shadowed printer from
 * PrinterJobsTest.bond. setUp bonds the device and stores the company and location names that the
 * printouts use. Each test adds its fragment with show, which waits until that screen's own
 * printer connection is up. It then drives the screen through its views or dialogs and compares
 * the exact bytes sent to the socket. tearDown releases the shared PrinterManager singleton so the
 * next screen connects anew.
 */
package printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReportBinding;
import app.binding.ReprintBinding;
import app.binding.ReprintListBinding;
import app.binding.SetLogoBindingBase;
import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.PreferenceStore;

import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.fragment.ReportFragment;
import com.i2i.itanker.fragment.ReprintFragment;
import com.i2i.itanker.fragment.Screens;
import com.i2i.itanker.fragment.SetLogoFragment;
import com.i2i.itanker.model.Reprint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reprint, report and set-logo screens in MainActivity, printing to the shadowed BTP printer that
 * each screen connects through its own initPrinter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterScreensTest {
    MainActivity activity;
    AppDatabase database;

    /**
     * isEntry gives type IT, with exit user -1 and exitDate passed through as given. Otherwise the
     * type is OT with exit user 4. The guid is "guid-" plus the registration number.
     */
    static Reprint exit(String regNo, String exitDate, boolean isEntry) {
        return new Reprint(0, 12, 3, regNo, "12000", 2, "Blue Waters", "Water", 5, "DC-9", isEntry ? "IT" : "OT",
                1, "Tower A", 1, 1, "01/02/2024", "09:30:00", 4, exitDate, "11:05:00", isEntry ? -1 : 4, isEntry, "guid-" + regNo, 1L);
    }

    /** The picker's side: serves the picked image as a content URI. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is used. openFile ignores the URI and mode and
         * always serves this file read-only.
         */
        static File image;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same PNG type, whatever image it names.
            return "image/png";
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The picker flow here only opens the file, so query, insert, delete and update just
            // return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // No printer is set up here: each screen connects through its own initPrinter when show
        // adds it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrinterJobsTest.bond(activity);
        PreferenceStore session = new PreferenceStore(activity);
        // These names appear in the printed headers and the entry pass site line.
        session.writeString("userCompanyName", "ACME Ltd");
        session.writeString("userLocationName", "North Gate");
        database = AppDatabase.Companion.getInstance(activity);
    }

    @After
    public void tearDown() {
        // The singleton is shared by all screens, so it must be released or the next test would
        // start already connected.
        PrinterManager.INSTANCE.release();
    }

    /** Adds the screen and waits until its printer status reads "Connected: BTP-R580". */
    <T extends Fragment> T show(T fragment) throws Exception {
        // commitNow adds the fragment at once, so its view and printer connection start before
        // awaitConnected polls.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PrinterJobsTest.awaitConnected();
        return fragment;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reprintRowPrintsAfterConfirm() throws Exception {
        database.reprintDao().insert(exit("KA01AB1234", "", true));
        ReprintFragment fragment = new ReprintFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInReport", true);
        fragment.setArguments(args);
        show(fragment);
        // The screen's view model mirrors the same status text that awaitConnected asserted.
        assertEquals("Connected: BTP-R580", fragment.getViewModel().printerStatus.get());

        RecyclerView list = ((ReprintListBinding) DataBindingUtil.getBinding(fragment.requireView())).reprintList;
        // Idling lets the adapter bind its rows; without it, findViewHolderForAdapterPosition(0)
        // can return null.
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to print KA01AB1234 tanker entry?", shadowOf(confirm).getMessage().toString());
        // Printing happens only after the confirmation's positive button, not on the row click
        // itself.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The same six command bytes start every text printout in this class.
        expected.writeBytes(new byte[]{0x1B, 0x74, 0x01, 0x1B, 0x2F, 0x00});
        // Lines are 38 characters wide: 15 dashes, the 8-character company name, then 15 dashes
        // (15 + 8 + 15 = 38). The title line is 14 + 10 + 14 = 38.
        PrinterJobsTest.text(expected, "\n" + "-".repeat(15) + "ACME Ltd" + "-".repeat(15));
        PrinterJobsTest.text(expected, " ".repeat(14) + "ENTRY PASS" + " ".repeat(14));
        // An entry pass lists only the in-time, because the record has no exit. Site comes from
        // the stored location name, and campus comes from the building.
        PrinterJobsTest.text(expected, "\n  Token No   : 12\n  Vehicle No : KA01AB1234\n  DC No      : DC-9\n  Site       : North Gate"
                + "\n  Campus     : Tower A\n  Vendor     : Blue Waters\n  Commodity  : Water\n  Capacity   : 12000"
                + "\n  IN-Time    : 01/02/2024 09:30:00\n");
        PrinterJobsTest.text(expected, "   PM Sign              Vendor Sign   \n\n");
        PrinterJobsTest.text(expected, "\n" + "   -Powered by www.company.example-   " + "\n\n");
        // Compared as strings, so a mismatch shows readable text rather than byte arrays.
        assertEquals(new String(expected.toByteArray(), StandardCharsets.UTF_8),
                new String(PrinterJobsTest.sent(PrinterManager.INSTANCE), StandardCharsets.UTF_8));
    }

    @Test
    public void reportOfChosenDate() throws Exception {
        // Yesterday is used so the chosen date must come from the picker, not a default date. The
        // second exit has another date and must be filtered out, which leaves one row.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Formatted with the default locale as dd/MM/yyyy, the form the report date is expected to
        // take.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(yesterday.getTime());
        database.reprintDao().insert(exit("KA01AB1234", date, false));
        database.reprintDao().insert(exit("KA05XY9876", "01/02/2024", false));
        ReportFragment fragment = show(new ReportFragment());
        ReportBinding binding = (ReportBinding) DataBindingUtil.getBinding(fragment.requireView());

        binding.dateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the date set by updateDate; idling afterward lets the list
        // refresh.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(date, fragment.getViewModel().reportDate.get());
        RecyclerView list = binding.reportList;
        assertEquals(1, list.getAdapter().getItemCount());
        ReprintBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("KA01AB1234", row.vehicleRegView.getText().toString());

        binding.submitButton.performClick();
        idle();
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(new byte[]{0x1B, 0x74, 0x01, 0x1B, 0x2F, 0x00});
        // Again 38 wide: 17 dashes, the 4-character "ACME", then 17 dashes (17 + 4 + 17 = 38).
        PrinterJobsTest.text(expected, "\n" + "-".repeat(17) + "ACME" + "-".repeat(17));
        PrinterJobsTest.text(expected, "\nCommodity Report            " + date);
        PrinterJobsTest.text(expected, "\nVNo & Vendor       Type       Capacity");
        PrinterJobsTest.text(expected, "-".repeat(38));
        // Each row gives registration number, commodity and capacity, then the vendor name on the
        // next line.
        PrinterJobsTest.text(expected, "\nKA01AB1234       Water         12000\nBlue Waters");
        PrinterJobsTest.text(expected, "-".repeat(38));
        // The footer centres "Thank You!" as 14 + 10 + 14 = 38 characters.
        PrinterJobsTest.text(expected, "\n" + " ".repeat(14) + "Thank You!" + " ".repeat(14) + "\n"
                + "    -Powered by www.vendor.example-   ");
        assertEquals(new String(expected.toByteArray(), StandardCharsets.UTF_8),
                new String(PrinterJobsTest.sent(PrinterManager.INSTANCE), StandardCharsets.UTF_8));
    }

    @Test
    public void logoPickedPreviewedAndUploaded() throws Exception {
        // 16x16: left half black, right half white.
        Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        // The clip limits the next fill to columns 0–7, so only the left half turns black.
        canvas.clipRect(0, 0, 8, 16);
        canvas.drawColor(Color.BLACK);
        Gallery.image = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.image)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Gallery under the "gallery" authority, which is what the picked content URI
        // points at.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri picked = Uri.parse("content://gallery/images/7");
        SetLogoFragment fragment = show(new SetLogoFragment());
        SetLogoBindingBase binding = DataBindingUtil.getBinding(fragment.requireView());

        binding.galleryButton.performClick();
        // The gallery button starts an ACTION_GET_CONTENT request; receiveResult hands the picked
        // URI back as if a user chose it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Screens.button finds the button by its label, so these clicks depend on the labels
        // shown.
        Screens.button(binding.getRoot(), "Preview").performClick();
        assertNotNull(binding.previewImage.getDrawable());
        Screens.button(binding.getRoot(), "Upload Logo").performClick();

        // ESC * width height/2, checksum (0x10 + 0x08 + 8 x 0xFF = 0x0810, low byte first), every
        // second row as 2 bytes (black bits 0, white bits 1), then LF ESC / to print it.
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(new byte[]{0x1B, 0x2A, 0x10, 0x08, 0x10, 0x08});
        for (int row = 0; row < 8; row++) {
            expected.writeBytes(new byte[]{0x00, (byte) 0xFF});
        }
        expected.writeBytes(new byte[]{0x0A, 0x1B, 0x2F});
        // Compared as bytes, since the image data is not valid UTF-8 text.
        assertArrayEquals(expected.toByteArray(), PrinterJobsTest.sent(PrinterManager.INSTANCE));
        assertEquals("Successfully set the logo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unusableLogoIsRefused() throws Exception {
        // setLogo is called directly on the screen's connected printer, skipping the picker.
        PrinterManager printer = show(new SetLogoFragment()).getPrinterManager();
        // 4x4 is too small to load; 8x24 loads as 8x17, an odd height.
        for (int[] size : new int[][]{{4, 4}, {8, 24}}) {
            // The file name includes the height, so each size writes its own file.
            File image = new File(activity.getCacheDir(), "logo" + size[1] + ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Both images are refused with false; the flags and 127 are the same in each call, so
            // only the image differs.
            assertFalse(printer.setLogo(image.getPath(), true, false, 127));
        }
    }
}
