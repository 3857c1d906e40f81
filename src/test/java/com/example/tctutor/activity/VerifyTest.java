/*
 * Tests tutor verification from the profile tab: an unverified tutor fills in the form, supplies a
 * photo and submits, and verified or rejected tutors see their review state. The photo path goes
 * through a picker dialog, a result Intent holding a file Uri, a crop screen started for result,
 * and an upload dialog, each step fed by hand through ShadowActivity results. After submission the
 * Backend user's fields are checked, and a fresh profile tab shows the state screen. png builds
 * the image bytes written as the picked file.
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tutor verification: submit documents, then the state screen. */
public class VerifyTest extends AppTest {

    @Test
    public void tutorSubmitsDocumentsAndSeesReviewState() throws IOException {
        login("13800000005");
        TableMyActivity my = start(TableMyActivity.class);
        // The stored user gains a grade once the profile reply has arrived, so the status label
        // read next is the server's.
        waitFor(() -> ((UserModle) IUtil.readObject(my, "user")).getGrade() != null);
        assertEquals("未认证", text(my.getWindow().getDecorView(), R.id.user_attestation));
        click(my, R.id.user_attestation);
        AttesTationActivity attes = start(AttesTationActivity.class, waitForStarted(my));
        type(attes, R.id.edit_username, "陈明");
        type(attes, R.id.edit_identity, "420100199001010011");
        type(attes, R.id.edit_college, "武汉大学");
        type(attes, R.id.edit_education, "本科");
        click(attes, R.id.upload_byz);
        // The slot opens a chooser dialog; choose_pic asks for a picture from the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic).performClick();
        ShadowActivity shadow = shadowOf(attes);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File photo = new File(attes.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), png());
        // The picker's result carries the file's Uri, and the screen answers by starting the crop
        // screen for a result.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropActivity cropper = start(CropActivity.class, crop);
        click(cropper, R.id.btn_done);
        assertTrue(cropper.isFinishing());
        // The crop screen's own result code and Intent are handed back to the form, which then
        // starts uploading.
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Dialog uploading = ShadowDialog.getLatestDialog();
        // another slot tapped while the photo is still uploading
        attes.findViewById(R.id.upload_identity_z).performClick();
        // The upload dialog closing marks the end of the upload, and only then is the form
        // submitted.
        waitFor(() -> !uploading.isShowing());
        click(attes, R.id.btn_submit);
        waitFor(attes::isFinishing);
        Backend.User u = Backend.users.get("13800000005");
        // Both review fields are "0" after submission, and the state screen reads this as under
        // review.
        assertEquals("0", u.truename);
        assertEquals("0", u.qualification);
        assertEquals("陈明 420100199001010011 武汉大学 本科", u.true_name + " " + u.id_no + " " + u.collage + " " + u.education);
        // The stored picture path is "upload/" followed by the key under which Backend keeps the
        // uploaded bytes.
        assertTrue(Backend.uploads.containsKey(u.degree_pic.replace("upload/", "")));
        TableMyActivity back = start(TableMyActivity.class);
        // The refreshed user carries truename, so the state screen opened next sees the new
        // status.
        waitFor(() -> ((UserModle) IUtil.readObject(back, "user")).getTruename() != null);
        click(back, R.id.user_attestation);
        VerifyStateActivity state = start(VerifyStateActivity.class, waitForStarted(back));
        assertEquals("审核中", text(state.getWindow().getDecorView(), R.id.text_verfy));
    }

    @Test
    public void passedAndRejectedReviewsShowTheirState() {
        login("13800000001");
        TableMyActivity my = start(TableMyActivity.class);
        waitFor(() -> "已认证".equals(text(my.getWindow().getDecorView(), R.id.user_attestation)));
        click(my, R.id.user_attestation);
        VerifyStateActivity passed = start(VerifyStateActivity.class, waitForStarted(my));
        assertEquals("审核通过", text(passed.getWindow().getDecorView(), R.id.text_verfy));
        // A passed review hides the resubmit button.
        assertEquals(View.GONE, passed.findViewById(R.id.btn_submit).getVisibility());
        // Setting both review fields to "2" marks a rejection, and the profile tab shows it once
        // it has been reopened.
        Backend.users.get("13800000001").truename = "2";
        Backend.users.get("13800000001").qualification = "2";
        TableMyActivity again = start(TableMyActivity.class);
        waitFor(() -> "未通过".equals(text(again.getWindow().getDecorView(), R.id.user_attestation)));
        click(again, R.id.user_attestation);
        VerifyStateActivity rejected = start(VerifyStateActivity.class, waitForStarted(again));
        assertEquals("审核未通过", text(rejected.getWindow().getDecorView(), R.id.text_verfy));
        // The rejected screen gives the reason, and its button reopens the form and finishes
        // itself.
        assertTrue(text(rejected.getWindow().getDecorView(), R.id.text_verfy_msg).startsWith("未通过说明：实名认证和资格认证不符合"));
        click(rejected, R.id.btn_submit);
        assertEquals(AttesTationActivity.class.getName(), waitForStarted(rejected).getComponent().getClassName());
        assertTrue(rejected.isFinishing());
    }

    /** A small PNG photo. */
    static byte[] png() {
        // ImageIO writes a 40 by 30 RGB image, all black since nothing is drawn, as PNG bytes.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
