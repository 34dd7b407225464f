/*
 * Presents a bottom sheet with a text field and passes the entered text to a Callback when the
 * user submits. The setters store the title, instructions, description, starting text and size
 * mode, and show() applies them. show() first chooses a single-line or multi-line layout, then
 * sets the length-limit filter, then fills the views. A TextWatcher enables the submit link once
 * the text has at least three characters and opens a warning dialog when the text reaches the
 * limit. The user submits with the submit link or the keyboard's done action. Dragging the sheet
 * to collapsed or hidden, or tapping the title area, closes it without submitting.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Input Sheet used for entering the updating text into other views of application
 */
public class AppInputSheet extends BottomSheetDialog implements View.OnClickListener {


    /**
     * The callback interface for submitting the entered text
     */
    public interface Callback {
        /**
         * Receives the current text of the input field just before the sheet is dismissed.
         */
        void onSubmit(String input);
    }


    // Member Views
    private final Callback callback;
    private final View vTitleContainer;
    private final TextView vTitle;
    private final TextView vInstructions;
    private final EditText vInput;
    private final TextView vDescription;
    private final AppCompatTextView vSubmit;

    // Member Data
    private String instructions;
    private String title;
    private String inputText;
    private String description;
    /**
     * Selects the multi-line layout and the larger limit in show().
     */
    private boolean largeInput;
    /**
     * Character limit that show() applies through a LengthFilter. It is 24 by default and set to
     * 252 when large input is requested.
     */
    private int maxLength = 24;

    /**
     * constructor of the AppInputSheet
     * @param context the context for screen
     * @param callback the callback for submitting the input
     */
    public AppInputSheet(Context context, final Callback callback) {
        super(context);

        getWindow().setGravity(Gravity.CENTER);
        // Resizes the window when the keyboard opens, so the input field and the submit link stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.callback = callback;
        setContentView(R.layout.sheet_app_input);

        vTitleContainer = findViewById(R.id.vTitleContainer);
        vTitle = findViewById(R.id.title);
        vInstructions = findViewById(R.id.instructions);
        vInput = findViewById(R.id.input);
        vDescription = findViewById(R.id.description);
        vSubmit = findViewById(R.id.submit);
        // ORs the underline flag into the existing paint flags, which keeps every flag already
        // set.
        vSubmit.setPaintFlags(vSubmit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // If the bottom sheet container or its behavior cannot be obtained, the exception is
        // swallowed. The sheet then keeps its default dragging without these dismiss hooks.
        try {

            FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Opens fully expanded. With a peek height of 0 there is no partly visible resting
            // state.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(0);

            /*
            Handle bottom sheet action callbacks
             */
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        // Collapsing leaves the sheet at zero visible height, so it is treated
                        // like hiding and dismisses the dialog.
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            dismiss();
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } catch (Exception e) {
        }

        // Submit starts disabled. The TextWatcher enables it once the text is long enough, and
        // this includes text placed by show().
        enableSubmit(false);

        vTitleContainer.setOnClickListener(this);
        vSubmit.setOnClickListener(this);

        // Listener to check of the limit exceeded while entering the data
        vInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Example with the default limit of 24: 'ab' keeps submit disabled, 'abc' (length 3)
            // enables it, and deleting back to two characters disables it again.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The LengthFilter set in show() stops the text at maxLength, so this fires once
                // the limit is reached. Text at the limit is long enough to submit, so submit is
                // enabled before the early return that shows the warning dialog.
                if (charSequence.length() >= maxLength) {
                    enableSubmit(true);

                    String message = "You have reached the " + maxLength + " characters limit of text";
                    Utility.getAppDialog(getContext(), message)
                            .show();
                    return;
                }

                // when user entered the text then enable the button
                enableSubmit(charSequence.length() > 2);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The done action does the same as the submit link but checks the length itself, because
        // the keyboard action does not depend on whether the link is enabled.
        vInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // if user entered the text then only submit button will work
                boolean isChecking = vInput.getText().toString().length() > 2;

                if (isChecking) {
                    if (callback != null) {
                        callback.onSubmit(vInput.getText()
                                .toString());
                    }
                    dismiss();
                } else {
                    Dialogs.showToast(getContext(), "Characters length must be greater than 2");
                }
                // The done action is reported as handled whether it was accepted or rejected.
                // Other actions return false and get their default handling.
                return true;
            }
            return false;
        });
    }

    /**
     * method to enable the submit action
     * @param enable flag to check whether the button is enabled or not
     */
    private void enableSubmit(boolean enable) {
        // A disabled view ignores clicks, so the submit branch of onClick is reached only when the
        // text has three or more characters.
        vSubmit.setEnabled(enable);
        if (enable) {
            // Maroon shows the enabled state and light grey the disabled state.
            vSubmit.setTextColor(getContext().getResources().getColor(R.color.maroon));
        } else {
            vSubmit.setTextColor(getContext().getResources().getColor(R.color.grey_light));
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view is compared by identity with the stored views.
        if (view == vSubmit) {
            if (callback != null) {
                callback.onSubmit(vInput.getText()
                        .toString());
                dismiss();
            }
        } else if (view == vTitleContainer) {
            // Tapping the title area closes the sheet without submitting.
            dismiss();
        }
    }

    public AppInputSheet requireLargeInput(boolean largeInput) {
        this.largeInput = largeInput;
        return this;
    }

    public AppInputSheet setDescription(String description) {
        this.description = description;
        return this;
    }

    public AppInputSheet setInputInstructions(String instructions) {
        this.instructions = instructions;
        return this;
    }

    public AppInputSheet setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public AppInputSheet setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {

        // Set layout size based on the requested input size
        if (largeInput) {
            // Large mode uses a 252-character limit and a full-width field with at least six
            // lines. The field gets 18dp margins on the left, top and right and none at the
            // bottom.
            maxLength = 252;
            vInput.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins((int) Utility.dpToPx(18), (int) Utility.dpToPx(18), (int)
                    Utility.dpToPx(18), 0);
            vInput.setMinLines(6);
            vInput.setLayoutParams(params);
        } else {
            // Otherwise the field is forced to a single line.
            vInput.setSingleLine(true);
            vInput.setMinLines(1);
            vInput.setMaxLines(1);
        }

        // The new filter array replaces any filters already on the field. It is set before the
        // text below, so a prefilled text longer than maxLength is also cut to maxLength.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        vInput.setFilters(filterArray);
        vInput.requestLayout();

        // A null or empty title clears the title text, but the view stays visible.
        if (TextUtils.isEmpty(title)) {
            vTitle.setText("");
        } else {
            vTitle.setText(title);
        }

        // Setting the text fires the TextWatcher. A prefilled value of three or more characters
        // enables submit at once, and a value that fills the limit also opens the limit warning.
        if (TextUtils.isEmpty(inputText)) {
            vInput.setText("");
        } else {
            vInput.setText(inputText);
        }

        // Instructions and description are hidden completely when null or empty, unlike the title.
        if (TextUtils.isEmpty(instructions)) {
            vInstructions.setVisibility(View.GONE);
        } else {
            vInstructions.setVisibility(View.VISIBLE);
            vInstructions.setText(instructions);
        }

        if (TextUtils.isEmpty(description)) {
            vDescription.setVisibility(View.GONE);
        } else {
            vDescription.setVisibility(View.VISIBLE);
            vDescription.setText(description);
        }
        super.show();
    }

}
