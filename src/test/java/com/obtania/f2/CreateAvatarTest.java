/*
 * Drives the avatar-creation screen with a generated photo file, through the service failing for
 * lack of a client certificate. Each test that needs a result first waits for that failure: the
 * cancel button is shown and the thumbnail URI is set. It then reads the activity's private
 * callback field and hands it a zip built by resultZip. The assertions check the publish intent's
 * action, data and extras, the files in the directory it names, and the history row for the
 * signed-in user. The photo, zip and database helpers at the bottom are shared by the tests.
 */
package com.obtania.f2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.faceunity.P2ACallback;
import com.obtania.f2.activity.CreateAvatarActivity;
import com.obtania.f2.activity.MainActivity;
import com.obtania.f2.publish.PublishActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.backend.BackendState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An avatar from a photo: the licensed P2A service gets no client certificate, so the failure shows; behind that
 * check, a finished result becomes the avatar files, a history entry and the publish screen.
 */
public class CreateAvatarTest extends AppTest {

    /**
     * The certificate failure must show as the hint text and a visible cancel button, with no
     * progress text and no screen started; cancelling then finishes the activity. The 15 second
     * wait covers decoding the photo and the failed request.
     */
    @Test
    public void aPhotoGetsNoAvatarWithoutALicence() throws IOException {
        CreateAvatarActivity create = AppDriver.start(CreateAvatarActivity.class, photoIntent(photo(true)));
        assertTrue(AppDriver.waitUntil(() -> create.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE, 15000));
        assertEquals("client certificate required", hint(create));
        assertFalse(AppDriver.texts(create).contains("形象生成中..."));
        // getNextStartedActivity returns null when nothing was started since the last read, so
        // this proves no publish screen was launched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.click(create.findViewById(R.id.btn_cancel));
        assertTrue(create.isFinishing());
    }

    @Test
    public void aFinishedResultBecomesTheAvatarFilesItsHistoryAndThePublishScreen() throws IOException {
        BackendState state = AppDriver.backend.state();
        BackendState.User user;
        synchronized (state) {
            // The user is reused if the mobile already exists, so the test also passes against
            // state left by another test; the name and gender edits happen under the state's
            // monitor.
            user = state.userByMobile("13915000001") != null ? state.userByMobile("13915000001") : state.addUser("13915000001");
            user.name = "捏脸的人";
            user.gender = -1;
        }
        MainActivity main = AppDriver.openMain();
        AppDriver.signIn(main, user.mobile);
        // Sign-in comes before the result because the history row is read by the signed-in uid;
        // the third test shows that with nobody signed in no history database is written at all.
        CreateAvatarActivity create = startAndAwaitTheLicenceFailure(photo(true));

        // The gender, task id and hair ids asserted below all come from client_data.json in
        // resultZip.
        callback(create).onSuccess(resultZip());
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.P2A", publish.getAction());
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        Uri thumbnail = publish.getData();
        // The intent's data is the thumbnail URI the activity stored while preparing the photo,
        // not the photo's own file URI.
        assertEquals(ReflectionHelpers.getField(create, "originPhotoThumbNailUri"), thumbnail);
        File dir = new File(publish.getStringExtra("avatarDir"));
        for (String name : new String[]{"final.bundle", "hair.bundle", "hair_0.bundle", "feature.jpg", "client_data.json"}) {
            assertTrue(name, new File(dir, name).isFile());
        }
        assertEquals(new File(dir, "final.bundle").getPath(), publish.getStringExtra("finalBundleSrcFileName"));
        assertEquals("none", publish.getStringExtra("qFinalBundleSrcFileName"));
        assertEquals(new File(dir, "feature.jpg").getPath(), publish.getStringExtra("photoPath"));
        assertEquals(1, publish.getIntExtra("gender", -1));
        // The zip lists hair ids 12, 0, 7; they appear at positions 0 to 2 of a five-slot array
        // and the remaining slots stay 0.
        assertArrayEquals(new int[]{12, 0, 7, 0, 0}, publish.getIntArrayExtra("hairIds"));
        assertEquals("task-1", publish.getStringExtra("taskId"));
        assertTrue(create.isFinishing());

        // The history table is read straight from the app's database file, read-only;
        // try-with-resources closes the cursor before the database.
        try (SQLiteDatabase db = history(); Cursor row = db.rawQuery(
                "SELECT bundle_file, hair_ids, ar_hairs, gender, origin_photo_thumbnail_uri FROM history WHERE uid = ?",
                new String[]{String.valueOf(user.uid)})) {
            assertTrue(row.moveToFirst());
            assertEquals(new File(dir, "final.bundle").getPath(), row.getString(0));
            // Only the non-zero hair ids are kept, each followed by a comma: 12, 0, 7 becomes
            // "12,7,". ar_hairs lists the two hair bundle paths the same way, and gender is stored
            // as the text "1".
            assertEquals("12,7,", row.getString(1));
            assertEquals(new File(dir, "hair.bundle").getPath() + "," + new File(dir, "hair_0.bundle").getPath() + ",",
                    row.getString(2));
            assertEquals("1", row.getString(3));
            assertEquals(thumbnail.toString(), row.getString(4));
        }
    }

    /**
     * Two checks in one test: a file no decoder accepts stops at the bitmap step, and a result
     * that arrives with nobody signed in still opens the publish screen.
     */
    @Test
    public void theCodesChecks_anUndecodablePhoto_noSignedInUser() throws IOException {
        // a file that is no picture (the device's decoder refuses it, as a phone's does)
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        CreateAvatarActivity broken = AppDriver.start(CreateAvatarActivity.class, photoIntent(photo(false)));
        // Five seconds are enough here because this failure comes from decoding, before any
        // request is made.
        assertTrue(AppDriver.waitUntil(() -> "create bitmap failed".equals(hint(broken)), 5000));
        assertEquals(View.VISIBLE, broken.findViewById(R.id.btn_cancel).getVisibility());

        // a result with nobody signed in: no history, the publish screen all the same
        CreateAvatarActivity create = startAndAwaitTheLicenceFailure(photo(true));
        callback(create).onSuccess(resultZip());
        // Idling lets the toast post before lastToast reads it.
        AppDriver.idle(50);
        assertEquals("用户不存在， 生成avatar失败", AppDriver.lastToast());
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.P2A", publish.getAction());
        // The database file itself must not exist, not merely lack a row, so no history store was
        // created for an unknown user.
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("avatar_history.db").exists());
    }

    /**
     * Both conditions must hold before the callback is driven: the later assertions compare the
     * intent's data with the thumbnail URI, so the cancel button alone is not enough.
     */
    private static CreateAvatarActivity startAndAwaitTheLicenceFailure(File photo) {
        CreateAvatarActivity create = AppDriver.start(CreateAvatarActivity.class, photoIntent(photo));
        assertTrue(AppDriver.waitUntil(() -> create.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE
                && ReflectionHelpers.getField(create, "originPhotoThumbNailUri") != null, 15000));
        return create;
    }

    /** What FUAvatarGen hands a finished result to. */
    private static P2ACallback callback(Activity create) {
        // getField reads the private field by reflection and casts to the declared return type, so
        // renaming the field breaks this at run time rather than at compile time.
        return ReflectionHelpers.getField(create, "callback");
    }

    private static String hint(Activity create) {
        return ((TextView) create.findViewById(R.id.tv_creating_hint)).getText().toString();
    }

    private static Intent photoIntent(File photo) {
        // The photo reaches the activity as a file URI in the intent's data.
        return new Intent(RuntimeEnvironment.getApplication(), CreateAvatarActivity.class).setData(Uri.fromFile(photo));
    }

    /** A face-coloured JPEG, or a file that no decoder takes. */
    private static File photo(boolean decodable) throws IOException {
        // The file is written under the app's files directory. The decodable case is a 320 by 400
        // solid skin-tone JPEG at quality 90; the other is just the ten bytes of "no picture".
        File file = File.createTempFile("face", ".jpg", RuntimeEnvironment.getApplication().getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (decodable) {
                Bitmap bitmap = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(230, 190, 160));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("no picture".getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** The zip the P2A service answers with: bundles, hair bundles, the feature photo and its client data. */
    private static byte[] resultZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[][] entries = {
                    {"final.bundle", "bundle"}, {"hair.bundle", "hair"}, {"hair_0.bundle", "hair 0"}, {"feature.jpg", "jpg"},
                    {"client_data.json", "{\"data\":{\"taskid\":\"task-1\"},\"debug\":{\"P2A\":{\"label\":{\"gender\":1},"
                            + "\"alter_hairs\":[{\"id\":12},{\"id\":0},{\"id\":7}]}}}"}};
            for (String[] entry : entries) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // The zip's central directory is written only on close, which the try block does before
        // toByteArray reads the bytes.
        return bytes.toByteArray();
    }

    private static SQLiteDatabase history() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("avatar_history.db");
        // OPEN_READONLY throws if the file is missing, so this is only called once a history row
        // is expected.
        return SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
