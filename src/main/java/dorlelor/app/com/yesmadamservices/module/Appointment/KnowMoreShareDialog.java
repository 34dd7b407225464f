/*
 * Shows a centered, title-less dialog with a transparent window background and two bullet lists of
 * fixed promotional text: reasons to support the service and referral rewards. Each BulletsAdapter
 * gets a lambda that builds a fresh list every time it is invoked. The dialog closes through the
 * close view or, because it is cancelable, the back button.
 */
package dorlelor.app.com.yesmadamservices.module.Appointment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.service.BulletsAdapter;

public class KnowMoreShareDialog extends Dialog {

    public KnowMoreShareDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        // Window settings come before setContentView; requestWindowFeature in particular must
        // precede it, or Android throws.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_know_more_share);
        setCancelable(true);
        RecyclerView vSupportReasons = findViewById(R.id.vSupportReasons);
        // The bullet text is fixed in code, so changing a bullet means editing these strings.
        vSupportReasons.setAdapter(new BulletsAdapter(() -> {
            List<String> supportReasons = new ArrayList<>();
            supportReasons.add("Yes Madam is a self-funded Indian Start-up");
            supportReasons.add("We have successfully served more than 1 Million bookings");
            supportReasons.add("We are customer- oriented and provide transparent pricing");
            supportReasons.add("Join hands with us and help us achieve a milestone of providing a better living to not just 1000 but 10,000 service partners");
            supportReasons.add("Refer our services to your family, friends and society and be a part of Yes Madam growth story");
            return supportReasons;
        }));


        RecyclerView vBenefitsOfSharing = findViewById(R.id.vBenefitsOfSharing);
        // Same pattern as above: the supplier returns a new two-item list on each call.
        vBenefitsOfSharing.setAdapter(new BulletsAdapter(() -> {
            List<String> benefitsOfSharing = new ArrayList<>();
            benefitsOfSharing.add("You will get ₹150 in your yes madam wallet after the user avails the service");
            benefitsOfSharing.add("Service partner will get ₹100 in her wallet after the user avails the service");
            return benefitsOfSharing;
        }));

        findViewById(R.id.vClose).setOnClickListener(v -> dismiss());

    }
}
