/*
 * Keeps the cash-counting screen and its view model's counting protocol in step. executeBindings
 * reads the protocol, moves the change callback onto it when it differs from the one watched, and
 * writes the coin, note and total sums as text. Any protocol change callback schedules another
 * pass through requestRebind. Text typed into the wallet code field goes back into the protocol's
 * bag number through the text watcher. Both directions compare the old and new values first, so a
 * write from one side does not bounce back from the other.
 */
package com.tormetra.android.pos.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.BR;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.CashcountingViewModel;
import com.tormetra.base.pojo.Cashdeskcountingprotocol;

import java.text.NumberFormat;
import java.util.Objects;

/**
 * Binding of cashcounting_fragment (written by hand in the generator's form): the sums of coins,
 * notes and the total of the view model's protocol in the currency format, refreshed when the
 * protocol tells of a change; the wallet code field bound both ways to the protocol's bag number.
 */
public class CashcountingFragmentBinding extends ViewDataBinding {

    public final RecyclerView cashcountingitemGrid;
    public final TextView coinsum;
    public final TextView notesum;
    public final TextView totalsum;
    public final EditText walletcodeEdittext;

    private CashcountingViewModel mViewModel;
    private NumberFormat mCurrencyFormatter;
    private Cashdeskcountingprotocol mObserved;
    /**
     * One shared instance, so the exact callback added to a protocol can be removed from it later;
     * any property id triggers a full pass, not just the sums.
     */
    private final Observable.OnPropertyChangedCallback protocolCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            requestRebind();
        }
    };

    protected CashcountingFragmentBinding(View root) {
        // The base class is told of one observed field, the protocol, which this class attaches
        // and detaches itself through mObserved.
        super(null, root, 1);
        cashcountingitemGrid = root.findViewById(R.id.cashcountingitem_grid);
        coinsum = root.findViewById(R.id.cashcounting_coinsum);
        notesum = root.findViewById(R.id.cashcounting_notesum);
        totalsum = root.findViewById(R.id.cashcounting_totalsum);
        walletcodeEdittext = root.findViewById(R.id.walletcodeEdittext);
        walletcodeEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no view model or no protocol the typed text is kept only in the field and
                // is lost on the next protocol that arrives.
                Cashdeskcountingprotocol protocol = mViewModel == null ? null : mViewModel.getCountingProtocol();
                // The equality check breaks the loop: executeBindings sets the text, this watcher
                // fires, and without the check it would set the same bag number and could cause
                // another rebind.
                if (protocol != null && !Objects.equals(protocol.getBagnumber(), s.toString())) {
                    protocol.setBagnumber(s.toString());
                }
            }
        });
    }

    public static CashcountingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating without attaching and then adding the view by hand makes bind receive the
        // layout's own root; inflating with attach true would return the parent instead.
        View view = inflater.inflate(R.layout.cashcounting_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static CashcountingFragmentBinding bind(View view) {
        return new CashcountingFragmentBinding(view);
    }

    public void setViewModel(CashcountingViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bindings are not applied here but on the scheduled pass, so several setters in a row
        // lead to one executeBindings.
        requestRebind();
    }

    public CashcountingViewModel getViewModel() {
        return mViewModel;
    }

    public void setCurrencyFormatter(NumberFormat currencyFormatter) {
        this.mCurrencyFormatter = currencyFormatter;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true only for the two known variable ids; any other id is refused with false so
        // the caller can tell it was not applied.
        if (variableId == BR.viewModel) {
            setViewModel((CashcountingViewModel) value);
            return true;
        }
        if (variableId == BR.currencyFormatter) {
            setCurrencyFormatter((NumberFormat) value);
            return true;
        }
        return false;
    }

    @Override
    public void unbind() {
        // Detaching keeps the protocol from calling into this binding after it is released; a
        // later executeBindings would attach again.
        if (mObserved != null) {
            mObserved.removeOnPropertyChangedCallback(protocolCallback);
            mObserved = null;
        }
    }

    @Override
    protected void executeBindings() {
        // Read afresh on each pass, so if the view model hands out a new protocol the callback
        // follows it and the old one stops triggering rebinds.
        Cashdeskcountingprotocol protocol = mViewModel == null ? null : mViewModel.getCountingProtocol();
        if (mObserved != protocol) {
            if (mObserved != null) {
                mObserved.removeOnPropertyChangedCallback(protocolCallback);
            }
            if (protocol != null) {
                protocol.addOnPropertyChangedCallback(protocolCallback);
            }
            mObserved = protocol;
        }
        // A missing protocol or a null sum gives null text, which empties the view rather than
        // showing zero.
        coinsum.setText(format(protocol == null ? null : protocol.getCoinsum()));
        notesum.setText(format(protocol == null ? null : protocol.getNotesum()));
        totalsum.setText(format(protocol == null ? null : protocol.getTotalsum()));
        String bagnumber = protocol == null ? null : protocol.getBagnumber();
        // A null bag number leaves whatever the user typed; rewriting identical text is skipped
        // because setText would move the cursor and fire the watcher again.
        if (bagnumber != null && !bagnumber.equals(walletcodeEdittext.getText().toString())) {
            walletcodeEdittext.setText(bagnumber);
        }
    }

    /**
     * With the German currency formatter, 1234.5 becomes "1.234,50 €"; before a formatter is set
     * it shows as the plain "1234.5".
     */
    private String format(Double value) {
        if (value == null) {
            return null;
        }
        return mCurrencyFormatter == null ? String.valueOf(value) : mCurrencyFormatter.format(value);
    }
}
