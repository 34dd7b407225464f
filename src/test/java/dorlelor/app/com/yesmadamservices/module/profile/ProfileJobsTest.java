package dorlelor.app.com.yesmadamservices.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.Phone;
import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import server.Accounts;
import server.AppServer;

/** The profile the server holds: seen, edited, its dates asked for, its photo uploaded and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Logged in as the app leaves it after an OTP login, and the profile opened as the menu opens it. */
    private Phone openProfile(String mobile, boolean datesAsked) {
        AppServer.ensureRunning();
        Accounts.User u = Accounts.byMobile(mobile);
        String token = "profile-test-" + u.id;
        AppServer.TOKENS.put(token, u.id);
        User user = User.getInstance();
        user.setLoggedIn(true);
        user.setId(u.id);
        user.setName(u.name);
        user.setMobile(u.mobile);
        user.setEmail(u.email);
        user.setGender(u.gender);
        PreferenceHandler.writeBoolean(RuntimeEnvironment.getApplication(), "IS_ANNIVERSARY_AND_DOB_SKIPPED", datesAsked);
        Phone phone = new Phone().start();
        App.getInstance().setAuthToken(token);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        return phone;
    }

    /** Lets the app run until the screen shows this text (a request may take a while). */
    private static boolean shows(Phone phone, String text) {
        for (int i = 0; i < 5 && !phone.screenText().contains(text); i++) phone.settle();
        return phone.screenText().contains(text);
    }

    private static void pickDate(Phone phone, String field, int year, int month, int day) {
        phone.tap(field);
        ((DatePicker) phone.find("vDatePicker", 1)).updateDate(year, month, day);
        phone.tap("vSave");
    }

    @Test
    public void theProfileShowsTheServersUserAndAnEditIsKept() {
        Phone phone = openProfile("9876543210", true);
        String screen = phone.screenText();
        assertTrue(screen, screen.contains("\"Asha Verma\"") && screen.contains("+919876543210") && screen.contains("asha@example.com"));

        phone.tap("vEdit");
        assertEquals(EditProfileActivity.class, phone.current().getClass());
        phone.type("vName", "").tap("vSave");
        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());

        phone.type("vName", "Asha Rao").type("vEmail", "ravi@example.com");
        pickDate(phone, "vDateOfBirth", 1990, 3, 7);
        phone.tap("vMarried");
        pickDate(phone, "vWeddingAnniversary", 2015, 10, 20);
        phone.tap("vMale").tap("vSave");
        assertTrue(shows(phone, "This e-mail is already registered"));
        phone.tap("btn_ok");

        phone.type("vEmail", "asha.rao@example.com").tap("vSave");
        for (int i = 0; i < 5 && phone.current().getClass() != ProfileActivity.class; i++) phone.settle();
        assertEquals(ProfileActivity.class, phone.current().getClass());
        screen = phone.screenText();
        assertTrue(screen, screen.contains("\"Asha Rao\"") && screen.contains("asha.rao@example.com")
                && screen.contains("\"male\"") && screen.contains("07 Apr 1990") && screen.contains("20 Nov 2015"));

        Accounts.User kept = Accounts.byMobile("9876543210");
        assertEquals("Asha Rao", kept.name);
        assertEquals("1990-04-07", kept.dob);
        assertEquals("2015-11-20", kept.anniversaryDate);
        assertEquals("Male", kept.gender);
    }

    @Test
    public void aGuestWhoLeavesTheLoginItAskedForLeavesTheProfileToo() {
        AppServer.ensureRunning();
        Phone phone = new Phone().start();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertEquals("appointment", phone.current().getIntent().getStringExtra("screen"));

        phone.back();
        assertNull(phone.current().getIntent().getStringExtra("screen"));
    }

    @Test
    public void aMaleUsersEditThatLeavesTheGenderKeepsHimMale() {
        Phone phone = openProfile("9123456780", true);
        phone.tap("vEdit").type("vName", "Ravi Singh");
        pickDate(phone, "vDateOfBirth", 1988, 0, 5);
        phone.tap("vSave");
        for (int i = 0; i < 5 && phone.current().getClass() != ProfileActivity.class; i++) phone.settle();
        assertEquals("Ravi Singh", Accounts.byMobile("9123456780").name);
        assertEquals("Male", Accounts.byMobile("9123456780").gender);
    }

    @Test
    public void theDatesDialogAsksForTheBirthdayAndTheServerKeepsBoth() {
        Phone phone = openProfile("9123456780", false);
        // the profile's loader was shown after the dialog, so the dialog is reached through its own views
        AnniversaryAndDobDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AnniversaryAndDobDialog && d.isShowing()) dialog = (AnniversaryAndDobDialog) d;
        assertNotNull(dialog);

        dialog.findViewById(R.id.submit).performClick();
        phone.settle();
        assertTrue(Accounts.byMobile("9123456780").dob.isEmpty());

        ((TextView) dialog.findViewById(R.id.date_birthday)).setText("07-04-1990");
        ((TextView) dialog.findViewById(R.id.date_anniversary)).setText("20-11-2015");
        dialog.findViewById(R.id.submit).performClick();
        assertTrue(shows(phone, "Your dates have been saved"));
        phone.tap("btn_ok");
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceHandler.readBoolean(phone.current(), "IS_ANNIVERSARY_AND_DOB_SKIPPED", false));
        assertEquals("1990-04-07", Accounts.byMobile("9123456780").dob);
        assertEquals("2015-11-20", Accounts.byMobile("9123456780").anniversaryDate);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedAndShown() {
        Phone phone = openProfile("9876543210", true);
        phone.tap("vProfilePicContainer").tap("Allow").tap("Camera");

        assertTrue(shows(phone, "Profile picture uploaded"));
        assertNotNull(Accounts.byMobile("9876543210").photo);
        ImageView picture = (ImageView) phone.find("vProfilePic", 1);
        for (int i = 0; i < 5 && picture.getDrawable() == null; i++) phone.settle();
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedShownAndDeleted() {
        Phone phone = openProfile("9876543210", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        phone.tap("vProfilePicContainer").tap("Gallery");
        assertTrue(shows(phone, "Profile picture uploaded"));
        assertNotNull(Accounts.byMobile("9876543210").photo);
        phone.tap("btn_ok");

        phone.tap("vProfilePicContainer").tap("Delete");
        phone.tap("btn_negative");
        assertNull(Accounts.byMobile("9876543210").photo);
    }

    @Test
    public void theEditSheetAndTheGenderDialogUpdateTheProfileOnTheServer() {
        Phone phone = openProfile("9123456780", true);
        ProfileActivity profile = (ProfileActivity) phone.current();
        EditProfileDialog sheet = new EditProfileDialog(profile, profile).setDetails("Ravi Kumar", "9123456780", "ravi@example.com", "Male");
        sheet.show();
        ((TextView) sheet.findViewById(R.id.vName)).setText("Ravi K");
        sheet.findViewById(R.id.vSave).performClick();
        assertTrue(shows(phone, "\"Ravi K\""));
        assertEquals("Ravi K", Accounts.byMobile("9123456780").name);

        User.getInstance().setGender("");
        Accounts.byMobile("9123456780").gender = "";
        GenderDialog genderDialog = new GenderDialog(profile, new GenderDialog.Callback() {
            public void showLoader(boolean show) { }
            public void onFinish() { }
        });
        genderDialog.show();
        genderDialog.findViewById(R.id.vMale).performClick();
        assertTrue(shows(phone, "Profile updated"));
        phone.tap("btn_ok");
        assertFalse(genderDialog.isShowing());
        assertEquals("Male", User.getInstance().getGender());
        assertEquals("Male", Accounts.byMobile("9123456780").gender);
    }
}
