/*
 * Amount input that rejects any edit leaving more than 8 digits before the first non-digit, or
 * more than 2 digits in the next run of digits. A rejected edit restores the last accepted text
 * and puts the cursor at its end. The view watches its own changes, and each accepted edit becomes
 * the new fallback text.
 */
package aero.aeron.flights;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ChargeEditText extends AppCompatEditText implements TextWatcher {
    private String lastText = "";
    private static final int MAX_SIGNIFICANT_LENGTH = 8;
    private static final int MAX_FRACTIONAL_LENGTH = 2;

    public ChargeEditText(Context context) {
        super(context);
        init();
    }

    public ChargeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChargeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Splits on any non-digit, so "12.345" gives "12" and "345" and fails the fractional
        // check, while "123456789" fails the 8-digit limit; text made only of separators splits to
        // an empty array, which the first check rejects once it is longer than 8.
        String mass[] = s.toString().split("[^0-9]");
        if (mass.length == 0 && s.toString().length() > MAX_SIGNIFICANT_LENGTH) {
            // setText runs this watcher again with the old text, which passes the checks and is
            // stored again.
            setText(lastText);
            setSelection(lastText.length());
            return;
        }
        if (mass.length > 0 && mass[0].length() > MAX_SIGNIFICANT_LENGTH) {
            setText(lastText);
            setSelection(lastText.length());
            return;
        }
        if (mass.length > 1 && mass[1].length() > MAX_FRACTIONAL_LENGTH) {
            setText(lastText);
            setSelection(lastText.length());
            return;
        }
        lastText = s.toString();
    }
}
