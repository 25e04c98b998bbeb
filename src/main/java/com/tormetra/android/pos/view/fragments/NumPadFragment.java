/*
 * Provides a numeric keypad that builds a decimal value as text in a display TextView and hands it
 * to a listener. The parent fragment, which must implement NumPadFragmentListener, becomes that
 * listener. newInstance packs the options into arguments, and onCreateView reads them to pick
 * layouts and wire the buttons. Digit and comma presses go through numberPressed, which limits
 * length and decimal places. getNumpadDisplayValue turns the text into a Double. The optional
 * special buttons send a discount request or the value with a payment type id to the listener. In
 * counting-protocol mode the comma key becomes a confirm key, and every keystroke is echoed to the
 * listener.
 */
package com.tormetra.android.pos.view.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.view.BaseClickListener;
import com.tormetra.base.pojo.Paymenttype;

import java.util.Arrays;
import java.util.List;

public class NumPadFragment extends Fragment {

    public static final String FRAGTAG = NumPadFragment.class.getName();

    private TextView numpadDisplayValue;
    /**
     * Null when the chosen display layout has no extra-text view; every use checks for that.
     */
    private TextView numpadExtraText; // optional
    private View numpadDisplay;
    private NumPadFragmentListener mListener;
    /**
     * When true, every entered value is shown with a leading minus sign.
     */
    private boolean isManualDiscount = false;
    /**
     * Switches the comma key into a confirm key and forwards digit, clear and confirm events to
     * the listener.
     */
    private boolean isCountingProtocol;

    /**
     * Kept in a field so that setExtraTextValue, called before or after the view exists, and
     * onCreateView show the same text.
     */
    private String extraTextValue = null;
    /**
     * Maximum number of digits allowed after the comma; 3 unless the max_decimal_places argument
     * overrides it.
     */
    private int maxDecimalPlaces = 3;

    /**
     * Optional values are only put into the Bundle when they are non-null, so onCreateView keeps
     * its defaults for them. For example, a null maxDecimalPlaces leaves 3 in place. numpadDefault
     * is always stored, even when null.
     */
    public static NumPadFragment newInstance(boolean numpadWithoutSpecialBtn, boolean useScaleDisplay,
                                             String unitName, String extraText, boolean countingProtocol,
                                             String numpadDefault, boolean isManualDiscount, Integer maxDecimalPlaces) {
        NumPadFragment fragment = new NumPadFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_manual_discount", isManualDiscount);
        args.putBoolean("numpadWithoutSpecialBtn", numpadWithoutSpecialBtn);
        args.putBoolean("use_scale_display", useScaleDisplay);
        args.putString("prefill_numpad_value", numpadDefault);
        if (unitName != null) {
            args.putString("display_unit", unitName);
        }
        if (extraText != null) {
            args.putString("extra_text_value", extraText);
        }
        if (maxDecimalPlaces != null) {
            args.putInt("max_decimal_places", maxDecimalPlaces);
        }
        args.putBoolean("countingprotocol", countingProtocol);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates three places: the field, the argument Bundle so a later onCreateView reads the new
     * text, and the view if it already exists. A null value hides the extra-text view.
     */
    public void setExtraTextValue(String extraText) {
        this.extraTextValue = extraText;
        if (getArguments() != null) {
            getArguments().putString("extra_text_value", extraText);
        }
        if (this.numpadExtraText != null) {
            if (this.extraTextValue != null) {
                numpadExtraText.setText(this.extraTextValue);
                numpadExtraText.setVisibility(View.VISIBLE);
            } else {
                numpadExtraText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //NUMPAD IS IN CUSTOM FRAGMENTS
        if (getParentFragment() != null) {
            onAttachCustomFragment(getParentFragment());
        }
    }

    private void onAttachCustomFragment(Fragment fragment) {
        try {
            mListener = (NumPadFragmentListener) fragment;
        } catch (ClassCastException e) {
            // The failed cast is rethrown with a message naming the parent fragment that lacks the
            // interface.
            throw new ClassCastException(fragment + " must implement NumPadFragmentListener");
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These defaults apply when there are no arguments or a key is missing.
        boolean numpadWithoutSpecialBtn = false;
        boolean useScaleDisplay = false;
        String unitName = null;
        String numPadDefaultValue = null;

        Bundle args = getArguments();

        if (args != null) {

            if (args.containsKey("numpadWithoutSpecialBtn")) {
                numpadWithoutSpecialBtn = args.getBoolean("numpadWithoutSpecialBtn");
            }
            if (args.containsKey("use_scale_display")) {
                useScaleDisplay = args.getBoolean("use_scale_display");
            }
            if (args.containsKey("display_unit")) {
                unitName = args.getString("display_unit");
            }
            if (args.containsKey("extra_text_value")) {
                extraTextValue = args.getString("extra_text_value");
            }
            if (args.containsKey("is_manual_discount")) {
                isManualDiscount = args.getBoolean("is_manual_discount");
            }
            if (args.containsKey("max_decimal_places")) {
                maxDecimalPlaces = args.getInt("max_decimal_places");
            }
            numPadDefaultValue = args.getString("prefill_numpad_value", null);
            isCountingProtocol = args.getBoolean("countingprotocol", false);
        }

        View view;
        // The reduced numpad_xrag layout is used when special buttons are not wanted; the block at
        // the end of this method only wires special buttons for the full layout.
        if (numpadWithoutSpecialBtn) {
            view = inflater.inflate(R.layout.numpad_xrag, container, false);
        } else {
            view = inflater.inflate(R.layout.numpad, container, false);
        }
        // Returning false leaves every key event unconsumed, so it continues to normal handling.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent key) {
                return false;
            }
        });

        LinearLayout linearLayout = view.findViewById(R.id.numpad_linear_layout_display);
        numpadDisplay = null;
        // With attachToRoot true, inflate returns the root linearLayout rather than the inflated
        // display. numpadDisplay therefore points to that container, and clearNumpadColor resets
        // the container's background.
        if (useScaleDisplay) {
            numpadDisplay = inflater.inflate(R.layout.numpad_display_scale, linearLayout, true);
        } else {
            numpadDisplay = inflater.inflate(R.layout.numpad_display_default, linearLayout, true);
        }

        if (unitName != null) {
            // The unit label is looked up in the whole view and may be missing, depending on the
            // display layout.
            TextView numpadUnit = view.findViewById(R.id.numpad_display_unit);
            if (numpadUnit != null) {
                numpadUnit.setText(unitName);
                numpadUnit.setVisibility(View.VISIBLE);
            }
        }

        // The value view is set up before any button is wired; every press handler relies on it.
        numpadDisplayValue = numpadDisplay.findViewById(R.id.numpad_display_value);
        if (numPadDefaultValue != null) {
            numpadDisplayValue.setText(numPadDefaultValue);
        }
        numpadExtraText = numpadDisplay.findViewById(R.id.numpad_display_extra_text);
        if (numpadExtraText != null) {
            if (extraTextValue != null) {
                numpadExtraText.setVisibility(View.VISIBLE);
                numpadExtraText.setText(extraTextValue);
            } else {
                numpadExtraText.setVisibility(View.GONE);
            }
        }

        // Each digit button forces a keyboard-tap haptic, ignoring the global setting, then
        // appends its digit. The handler reads the numpadDisplayValue field at click time, so a
        // view set later through setNumpadDisplayTextView receives the input.
        Button button0 = view.findViewById(R.id.numpad_btn_0);
        button0.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("0", numpadDisplayValue);
            }
        });

        Button button1 = view.findViewById(R.id.numpad_btn_1);
        button1.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("1", numpadDisplayValue);
            }
        });

        Button button2 = view.findViewById(R.id.numpad_btn_2);
        button2.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("2", numpadDisplayValue);
            }
        });

        Button button3 = view.findViewById(R.id.numpad_btn_3);
        button3.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("3", numpadDisplayValue);
            }
        });

        Button button4 = view.findViewById(R.id.numpad_btn_4);
        button4.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("4", numpadDisplayValue);
            }
        });

        Button button5 = view.findViewById(R.id.numpad_btn_5);
        button5.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("5", numpadDisplayValue);
            }
        });

        Button button6 = view.findViewById(R.id.numpad_btn_6);
        button6.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("6", numpadDisplayValue);
            }
        });

        Button button7 = view.findViewById(R.id.numpad_btn_7);
        button7.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("7", numpadDisplayValue);
            }
        });

        Button button8 = view.findViewById(R.id.numpad_btn_8);
        button8.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("8", numpadDisplayValue);
            }
        });

        Button button9 = view.findViewById(R.id.numpad_btn_9);
        button9.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                numberPressed("9", numpadDisplayValue);
            }
        });

        MaterialButton buttonComma = view.findViewById(R.id.numpad_btn_comma);
        if (buttonComma != null) {
            // In counting-protocol mode the comma key shows a check icon instead of its text, so
            // no comma can be typed in this mode.
            if (isCountingProtocol) {
                Drawable countedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_circle_black_48dp, null);
                buttonComma.setIcon(countedDrawable);
                buttonComma.setText(null);
                buttonComma.setTextColor(Color.WHITE);
            }
            buttonComma.setOnClickListener(new BaseClickListener() {
                @Override
                public void onHandleClick(View view) {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    // As a confirm key it clears the display before calling onNumpadEnter, so the
                    // listener cannot read the typed value from this fragment at that point.
                    if (isCountingProtocol) {
                        clearNumPad();
                        mListener.onNumpadEnter();

                    } else {
                        numberPressed(",", numpadDisplayValue);
                    }
                }
            });
        }

        Button buttonRemove = view.findViewById(R.id.numpad_btn_del);
        buttonRemove.setOnClickListener(new BaseClickListener() {
            @Override
            public void onHandleClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                // Delete empties the whole display rather than removing the last character; in
                // counting-protocol mode the listener is told as well.
                clearNumPad();
                if (isCountingProtocol) {
                    mListener.clearNumPad();
                }
            }
        });

        // Special buttons are only wired for the full layout; the reduced layout skips this block.
        if (!numpadWithoutSpecialBtn) {

            MaterialButton pos01Button = view.findViewById(R.id.numpad_btn_pos_01);
            MaterialButton pos02Button = view.findViewById(R.id.numpad_btn_pos_02);
            MaterialButton pos03Button = view.findViewById(R.id.numpad_btn_pos_03);
            MaterialButton pos04Button = view.findViewById(R.id.numpad_btn_pos_04);

            pos01Button.setOnClickListener(new BaseClickListener() {
                @Override
                public void onHandleClick(View view) {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    mListener.showDiscountDialog();
                }
            });

            // Payment types are read once, while the view is created. If the result is null or
            // empty, pos03 and pos04 keep the state they have in the layout.
            LongSparseArray<Paymenttype> payments = mListener.getActivePaymenttypes();

            if (payments != null && payments.size() > 0) {
                // The entry under key 1 supplies pos04's label. Its click sends the display value
                // with payment type id 1, or null if the display is empty.
                Paymenttype cashPayment = payments.get(1L);
                if (cashPayment != null) {
                    pos04Button.setText(cashPayment.getShortname());
                    pos04Button.setOnClickListener(new BaseClickListener() {
                        @Override
                        public void onHandleClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                            mListener.numPadEnter(getNumpadDisplayValue(), 1L);
                        }
                    });
                }

                // The coupon button is enabled only when the listener reports a coupon product. It
                // then sends the display value with payment type id 8.
                if (mListener.isCouponProductSet()) {
                    pos03Button.setEnabled(true);
                    pos03Button.setText(R.string.btn_coupon);
                    pos03Button.setOnClickListener(new BaseClickListener() {
                        @Override
                        public void onHandleClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                            mListener.numPadEnter(getNumpadDisplayValue(), 8L);
                        }
                    });
                } else {
                    pos03Button.setEnabled(false);
                }
            }

        }
        return view;
    }

    /**
     * Uses the same highlight colour that numberPressed applies on each key press.
     */
    public void setNumpadDisplayValueActive() {
        numpadDisplayValue.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
    }

    /**
     * Appends a key to the display if the result stays valid. Trace with maxDecimalPlaces 3:
     * "12,34" plus "5" splits into ["12","34"]; 2 < 3, so the display becomes "12,345". A further
     * "6" finds 3 decimals and shows the info dialog instead. The comma check uses the text in the
     * display, not the digits that were typed.
     */
    private void numberPressed(String number, View view) {
        TextView numpadDisplayValue = (TextView) view;

        if (numpadDisplayValue != null) {

            numpadDisplayValue.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));

            String value = numpadDisplayValue.getText().toString();

            String buttonPressed = number;

            // A comma on an empty display is entered as "0,", so the value never starts with a
            // bare comma.
            if (value.isEmpty() && buttonPressed.equals(",")) {
                buttonPressed = "0,";
            }

            // invalid input skips the display update only
            input:
            if (value.length() <= 9) { /**< round 10 characters, (including ",") */

                // "12," splits into just ["12"] because String.split drops trailing empty strings,
                // so the decimal-place check only applies once at least one decimal has been
                // typed. Only values of up to 9 characters get here, so the appended text is at
                // most 10 characters long, or 11 when the minus prefix is added.
                if (value.contains(",")) {

                    if (buttonPressed.equals(",")) { /**< 2nd comma */
                        // A second comma is refused with a toast, and the display is left as it
                        // was.
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_invalid_float_number), Toast.LENGTH_LONG).show();
                        break input;
                    } else {
                        List<String> splitValue = Arrays.asList(value.split(","));
                        WiLog.d("[NUMPAD]", splitValue.size() + "");
                        if (splitValue.size() > 1) {
                            if (splitValue.get(1).length() >= maxDecimalPlaces) {
                                Dialog.info(getContext(), getString(R.string.err_numberpressed_decimalplaces_title),
                                        String.format(getString(R.string.err_numberpressed_decimalplaces_text), maxDecimalPlaces));
                                break input;
                            }
                        }
                    }

                }

                // The minus is added once: an empty display plus "5" becomes "-5", and "-5" plus
                // "," stays "-5,".
                if (isManualDiscount) {
                    numpadDisplayValue.setText(addNegativePrefix(value + buttonPressed));
                } else {
                    numpadDisplayValue.setText(value + buttonPressed);
                }

            }

        }

        // This runs even when the display was not changed or the view was null. The listener
        // receives the raw key, for example "," rather than "0,".
        if (isCountingProtocol) {
            mListener.numberPressed(number);
        }
    }

    /**
     * A minus anywhere in the value counts as already negative, so no second sign is added.
     */
    private String addNegativePrefix(String value) {
        if (!value.contains("-")) {
            return "-" + value;
        }
        return value;
    }

    /**
     * Resets both the container found through numpadDisplay and the value view to transparent,
     * which removes the highlight set on key presses.
     */
    public void clearNumpadColor() {
        numpadDisplay.setBackgroundColor(getResources().getColor(R.color.transparent));
        numpadDisplayValue.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void clearNumPad() {
        clearNumpadColor();
        // Once the text is cleared, getNumpadDisplayValue returns null until a key is pressed
        // again.
        numpadDisplayValue.setText(null);
    }

    public String getNumpadDisplayVauleAsText() {
        return String.valueOf(numpadDisplayValue.getText());
    }

    /**
     * Converts the display text to a number by swapping the comma for a dot: "12,5" becomes 12.5,
     * "-5," becomes "-5." and so -5.0, and "0," becomes 0.0. An empty display gives null rather
     * than 0.
     */
    public Double getNumpadDisplayValue() {
        String numpadValue = String.valueOf(numpadDisplayValue.getText());
        if (numpadValue == null || numpadValue.isEmpty()) {
            return null;
        }
        return Double.valueOf(numpadValue.replace(",", "."));
    }

    /**
     * Does nothing before the view exists, because numpadDisplayValue is still null then.
     */
    public void setNumpadDisplayValue(String value) {
        if (numpadDisplayValue != null) {
            numpadDisplayValue.setText(value);
        }
    }

    /**
     * Redirects all display handling, including the digit handlers, clear and the getters, to the
     * given TextView.
     */
    public void setNumpadDisplayTextView(TextView displayValue) {
        this.numpadDisplayValue = displayValue;
    }

    /**
     * Implemented by the parent fragment. numberPressed, clearNumPad and onNumpadEnter are also
     * called in counting-protocol mode.
     */
    public interface NumPadFragmentListener {
        void showDiscountDialog();

        /**
         * value can be null when the display is empty. paymenttypeId is 1 from pos04 or 8 from the
         * coupon button.
         */
        void numPadEnter(Double value, long paymenttypeId);

        void clearNumPad();

        //ACTIVE SECTION, REQUIRED FOR: CountingProtocol Mode
        void numberPressed(String number);

        //ACTIVE SECTION, REQUIRED FOR: CountingProtocol Mode
        void onNumpadEnter();

        /**
         * Looked up here by key 1 to label pos04. Returning null or an empty array leaves the
         * payment and coupon buttons unwired.
         */
        LongSparseArray<Paymenttype> getActivePaymenttypes();

        boolean isCouponProductSet();
    }

}
