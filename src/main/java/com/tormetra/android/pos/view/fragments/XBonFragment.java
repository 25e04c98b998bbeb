/*
 * Shows an X-bon passed in as a serialized ZbonPrint, renders its figures as one text block, and
 * lets the user print it or close. newInstance stores the bon in the arguments, and onCreateView
 * reads it back into zbonPrint, which print() later hands to the injected ZbonPrintRepository.
 * Both exits dismiss the dialog and then notify the listener that getListener finds. A successful
 * print calls onCloseView, while the close button calls onBackToCashdesk.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.ZbonPrintRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.print.pojo.ZbonPaymenttypesInfo;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.print.pojo.ZbonTaxes;

import java.text.NumberFormat;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The X-bon (interim report) screen of the cash point: the bon's figures, printed on request. Its
 * parent is told when the screen closes.
 */
@AndroidEntryPoint(DialogFragment.class)
public class XBonFragment extends Hilt_XBonFragment {

    private static final String LOGTAG = XBonFragment.class.getName();
    public static final String FRAGTAG = XBonFragment.class.getName();
    private static final String ARG_ZBON = "zbon_print";

    @Inject
    ZbonPrintRepository zbonPrintRepository;

    /**
     * Set in onCreateView from the arguments, and print() relies on it; the print button that
     * calls print() exists only once that view has been created.
     */
    private ZbonPrint zbonPrint;

    public interface XBonFragmentListener {
        void onCloseView();

        void onBackToCashdesk();
    }

    /**
     * The bon travels as a Serializable argument, so it is restored with the fragment when the
     * system recreates it.
     */
    public static XBonFragment newInstance(ZbonPrint zbonPrint) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ZBON, zbonPrint);
        XBonFragment fragment = new XBonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The parent fragment wins over the activity. If neither implements the listener, the result
     * is null and the callers skip the notification.
     */
    private XBonFragmentListener getListener() {
        return getParentFragment() instanceof XBonFragmentListener ? (XBonFragmentListener) getParentFragment()
                : requireActivity() instanceof XBonFragmentListener ? (XBonFragmentListener) requireActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xbon, container, false);
        // Read again on every view creation, so the title (practice mode or not) and the text
        // always follow the stored bon.
        zbonPrint = (ZbonPrint) requireArguments().getSerializable(ARG_ZBON);
        ((TextView) view.findViewById(R.id.xbon_title)).setText(zbonPrint.isPractisemode() ? R.string.xbon_title_practise : R.string.xbon_title);
        ((TextView) view.findViewById(R.id.xbon_content)).setText(getText(zbonPrint));
        view.findViewById(R.id.xbon_print_btn).setOnClickListener(v -> print());
        // Closing without printing calls onBackToCashdesk rather than onCloseView, and the dialog
        // is dismissed before the listener is asked.
        view.findViewById(R.id.xbon_close_btn).setOnClickListener(v -> {
            dismiss();
            if (getListener() != null) {
                getListener().onBackToCashdesk();
            }
        });
        return view;
    }

    /**
     * The figures of the bon as lines: receipts, sales per VAT rate, payment types, cancellations, cash.
     */
    String getText(ZbonPrint zbon) {
        // Amounts are formatted with the currency formatter for the current resource
        // configuration.
        NumberFormat currency = WiposUtils.getCurrencyFormatter(getResources().getConfiguration());
        StringBuilder text = new StringBuilder();
        // Receipt numbers are turned into text with String.valueOf before they go into the string
        // resource.
        text.append(getString(R.string.xbon_receipts, String.valueOf(zbon.getFirstReceiptnumber()), String.valueOf(zbon.getLastReceiptnumber())));
        // Adds one line per tax rate, in the order of getTaxdata: name, rate value, then gross,
        // VAT and net amounts. A null amount is shown as zero through value().
        for (ZbonTaxes tax : zbon.getTaxdata()) {
            text.append('\n').append(getString(R.string.xbon_vat, tax.getVatname(), tax.getVatvalue(), currency.format(value(tax.getBruttosum())),
                    currency.format(value(tax.getVatamount())), currency.format(value(tax.getNetsum()))));
        }
        text.append('\n').append(getString(R.string.xbon_total, currency.format(zbon.getPreTaxTotalSum())));
        for (ZbonPaymenttypesInfo payment : zbon.getPaymenttypesInfos()) {
            text.append('\n').append(getString(R.string.xbon_payment, payment.getPaymenttypeName(), payment.getPaymenttypeCount(),
                    currency.format(value(payment.getPaymenttypeValue()))));
        }
        // The cancellations line appears only when cancellation info exists and counts at least
        // one. A count of 0 leaves it out.
        if (zbon.getCancellationInfos() != null && zbon.getCancellationInfos().getCancellationCount() > 0) {
            text.append('\n').append(getString(R.string.xbon_cancellations, zbon.getCancellationInfos().getCancellationCount(),
                    currency.format(zbon.getCancellationInfos().getCancellationAmount())));
        }
        text.append('\n').append(getString(R.string.xbon_cashbalance, currency.format(value(zbon.getCashbalance()))));
        return text.toString();
    }

    private void print() {
        // Dismiss and onCloseView run only if the repository returns without throwing. Any
        // exception is logged and shown as the printer message, and the screen stays open so the
        // user can try again.
        try {
            zbonPrintRepository.print(zbonPrint);
            dismiss();
            if (getListener() != null) {
                getListener().onCloseView();
            }
        } catch (Exception e) {
            WiLog.e(LOGTAG, "print", e);
            Dialog.info(requireContext(), getString(R.string.xbon_title), getString(R.string.checkout_printer_not_set));
        }
    }

    /**
     * A null amount prints as zero; for example, a missing cash balance is formatted from 0.0.
     */
    private static double value(Double amount) {
        return amount != null ? amount : 0.0;
    }
}
