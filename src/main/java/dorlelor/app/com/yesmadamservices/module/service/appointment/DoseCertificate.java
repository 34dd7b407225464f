package dorlelor.app.com.yesmadamservices.module.service.appointment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.module.Faq.PdfActivity;
import dorlelor.app.com.yesmadamservices.utitlity.ChromeCustomTabs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Shows the vaccination (dose) certificate of the service provider. An image is shown in the
 * dialog; a PDF is opened in the PDF viewer, anything else in a browser tab.
 */
public class DoseCertificate extends Dialog implements View.OnClickListener {

    private final String url;
    private final View vOpen;
    private final View vClose;

    public DoseCertificate(Context context, String url) {
        super(context, R.style.dialog);
        this.url = url;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dose_certificate);

        ImageView vImage = findViewById(R.id.vImage);
        if (isPdf()) {
            vImage.setVisibility(View.GONE);
        } else {
            Utility.setImage(url, vImage);
        }
        vOpen = findViewById(R.id.vOpen);
        vOpen.setOnClickListener(this);
        vClose = findViewById(R.id.vClose);
        vClose.setOnClickListener(this);
    }

    private boolean isPdf() {
        return url.toLowerCase().split("\\?")[0].endsWith(".pdf");
    }

    @Override
    public void onClick(View v) {
        if (v == vOpen) {
            if (isPdf()) {
                Intent intent = new Intent(getContext(), PdfActivity.class);
                intent.putExtra(PdfActivity.URL_PDF, url);
                intent.putExtra(PdfActivity.TITLE, "Vaccination Certificate");
                getContext().startActivity(intent);
            } else {
                ChromeCustomTabs.openTab(getContext(), url);
            }
            dismiss();
        } else if (v == vClose) {
            dismiss();
        }
    }
}
