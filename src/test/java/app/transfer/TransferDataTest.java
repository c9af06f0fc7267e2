/*
 * Robolectric tests of the settings tab's transfer-data flow check sending a zipped backup to an
 * email app and receiving a backup through the document picker, plus BackupManager's handling of
 * bad imports. Each test launches a returning user and gets the preference store first. Helpers
 * press buttons on the latest AlertDialog, fake installed apps and content providers, and build or
 * read zip archives. The receive path needs a fixed order: open transfer, choose receive, confirm,
 * answer the picker with a URI, then confirm the final warning.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AlertDialog;

import app.backup.BackupManager;
import app.data.dao.MenstruationDao;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;
import com.garsalio.period.SplashScreenActivity;

import core.AppContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class TransferDataTest {
    private MainActivity activity;
    private PreferenceStore store;

    @Before
    public void setUp() {
        activity = AppStart.launchReturningUser();
        // The store is reached through Companion, the static access path of its Kotlin companion
        // object.
        store = PreferenceStore.Companion.getInstance();
    }

    /**
     * Presses a button on the newest AlertDialog, then idles so the next dialog, toast or started
     * activity exists before the test looks.
     */
    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppStart.idle();
    }

    /** The settings tab's transfer data row, then its send (positive) or receive (negative) choice. */
    private void openTransfer(int which) {
        // Opens the transfer row's dialog, where the positive button sends and the negative button
        // receives.
        AppStart.settingsRow(activity, R.id.transferDataRow);
        click(which);
    }

    /**
     * Builds the ResolveInfo the package manager returns for a fake app; the label is the name so
     * a chooser can show it.
     */
    private static ResolveInfo app(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        info.nonLocalizedLabel = name;
        return info;
    }

    /**
     * Returns the named entry's contents as UTF-8 text, or null when the archive has no such
     * entry.
     */
    private static String zipEntry(java.io.InputStream in, String name) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals(name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // read returns -1 at the end of the entry, which ends the copy loop.
                    for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                    return out.toString("UTF-8");
                }
            }
        }
        return null;
    }

    /**
     * Builds an archive with one period.json entry, the entry name zipEntry reads back in these
     * tests.
     */
    private static byte[] zip(String json) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("period.json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // The archive is complete only after the try block closes the ZipOutputStream and writes
        // its end records.
        return bytes.toByteArray();
    }

    @Test
    public void sendZipsBackupAndOffersEmailApps() throws Exception {
        // A value other than those used elsewhere makes it easy to find in the exported JSON.
        store.setCycleLength(31);
        // Registers one app for a mailto SENDTO intent, which is how the send path finds email
        // apps.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", " ", null)), app("com.example.mail", "Mail"));

        openTransfer(AlertDialog.BUTTON_POSITIVE);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent arrives wrapped in a chooser under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The inner send intent targets the registered mail app's package.
        assertEquals("com.example.mail", send.getComponent().getPackageName());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The attached stream is served under the export provider's authority rather than as a
        // file path.
        assertEquals(ExportConfig.INSTANCE.authority(), streams.get(0).getAuthority());
        // The export is written under files/export with the configured extension and holds a
        // zipped period.json.
        File file = new File(activity.getFilesDir(), "export/period_data" + ExportConfig.INSTANCE.fileExtension());
        String json = zipEntry(new FileInputStream(file), "period.json");
        assertTrue(json, json.contains("\"cycleLength\":31"));
    }

    @Test
    public void sendWithoutEmailAppSaysSo() {
        openTransfer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.noEmailClients), ShadowToast.getTextOfLatestToast());
        // With no email app, only the noEmailClients toast appears and no activity is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Receive: confirm, pick a file through the document picker, confirm the warning. */
    private void receive(Uri picked) {
        openTransfer(AlertDialog.BUTTON_NEGATIVE);
        click(AlertDialog.BUTTON_POSITIVE);
        // Confirming receive starts the document picker for a result rather than reading a file at
        // once.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Feeding the picked URI back as the picker's result resumes the receive flow.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        AppStart.idle();
    }

    @Test
    public void receiveReplacesDataAndRestarts() throws Exception {
        MenstruationDao periods = AppContainer.getInstance().getMenstruationDao();
        // State saved before the export is what the restore must bring back.
        periods.addDay(new LocalDate(2024, 3, 1));
        store.setCycleLength(33);
        ByteArrayOutputStream backup = new ByteArrayOutputStream();
        // Exports while cycle length is 33 and one period exists on 2024-03-01.
        new BackupManager(activity).exportTo(backup);
        // Changing the stored values after the export makes a correct restore visible.
        store.setCycleLength(25);
        periods.deleteAll();
        periods.addDay(new LocalDate(2024, 5, 1));
        // The URI ends with the backup extension, so it passes the name check.
        Uri uri = Uri.parse("content://files/period_data" + ExportConfig.INSTANCE.fileExtension());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(backup.toByteArray()));

        receive(uri);
        // This confirms the final warning before data is replaced.
        click(AlertDialog.BUTTON_POSITIVE);

        assertEquals(33, store.getCycleLength());
        // The count of 1 shows the restore replaced the periods instead of merging the 1 May 2024
        // day.
        assertEquals(1, periods.count());
        assertTrue(periods.existsOn(new LocalDate(2024, 3, 1)));
        assertEquals(activity.getString(R.string.restoreComplete), ShadowToast.getTextOfLatestToast());
        // After restoring, the activity finishes and starts SplashScreenActivity.
        assertTrue(activity.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A provider that knows the file but gives no row for it. */
    public static class EmptyProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a cursor with a DISPLAY_NAME column and no rows, so the picked file has no name.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void receiveRejectsFileWithoutBackupExtensionOrName() {
        Robolectric.setupContentProvider(EmptyProvider.class, "empty");
        // Neither the URI path nor the provider supplies a backup file name, so receiving stops
        // with notBackupFile.
        receive(Uri.parse("content://empty/notes.txt"));
        assertEquals(activity.getString(R.string.notBackupFile), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void corruptedOrNewerBackupLeavesDataAlone() throws Exception {
        store.setCycleLength(27);
        // A zip whose period.json is not valid JSON is reported as corrupted.
        new BackupManager(activity).importFrom(new ByteArrayInputStream(zip("{not json")));
        assertEquals(activity.getString(R.string.corruptedFile), ShadowToast.getTextOfLatestToast());
        // Bytes that are not a zip archive give the same corrupted message.
        new BackupManager(activity).importFrom(new ByteArrayInputStream("plain text".getBytes(StandardCharsets.UTF_8)));
        assertEquals(activity.getString(R.string.corruptedFile), ShadowToast.getTextOfLatestToast());
        // Valid JSON with version 2 asks for an app update instead of importing.
        new BackupManager(activity).importFrom(new ByteArrayInputStream(zip("{\"version\":2,\"cycleLength\":40}")));
        assertEquals(activity.getString(R.string.updateApp), ShadowToast.getTextOfLatestToast());
        // None of the three imports changes the stored cycle length or restarts the activity.
        assertEquals(27, store.getCycleLength());
        assertFalse(activity.isFinishing());
    }
}
