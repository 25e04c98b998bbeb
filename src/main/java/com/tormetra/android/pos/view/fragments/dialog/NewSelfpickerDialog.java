/*
 * Creates a self-picker bundle from a chosen pack and a box count, and prints one label per box.
 * onCreateView loads the active packs and fills the spinner from them. onOk checks the choice and
 * the count, then saves the bundle through the repository with the summed tare. It then builds the
 * labels from the saved bundle's number and tare and hands them to PrintUtils. The dialog closes
 * after the print attempt, whether or not printing worked.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.PrinterNotSetException;
import com.tormetra.android.print.pojo.SelfpickerPrint;
import com.tormetra.base.pojo.Selfpicker;
import com.tormetra.base.pojo.Selfpickerpack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A self-picker's bundle: a number of boxes of one pack, whose tare makes the bundle's tare. OK
 * saves the bundle with its number and prints a label for each box (customer, bundle number,
 * tare, start, barcode).
 */
@AndroidEntryPoint(DialogFragment.class)
public class NewSelfpickerDialog extends Hilt_NewSelfpickerDialog {

    /**
     * Tag under which callers add the dialog; LOGTAG uses the same class name for log entries.
     */
    public static final String FRAGTAG = NewSelfpickerDialog.class.getName();
    private static final String LOGTAG = NewSelfpickerDialog.class.getName();

    @Inject
    SelfpickerRepository selfpickerRepository;

    /**
     * Set in onCreateView and read by onOk; it is null until the view has been built.
     */
    private List<Selfpickerpack> packs;

    /**
     * The title travels in the arguments, which the fragment manager restores after recreation, so
     * onCreateView can read it again.
     */
    public static NewSelfpickerDialog newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        NewSelfpickerDialog dialog = new NewSelfpickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_selfpicker, container, false);
        ((TextView) view.findViewById(R.id.selfpicker_title)).setText(requireArguments().getString("title"));
        packs = selfpickerRepository.getActivePacks();
        List<String> labels = new ArrayList<>();
        // Labels are added in pack order, so spinner position i always matches packs index i.
        for (Selfpickerpack pack : packs) {
            labels.add(pack.getLabel());
        }
        ((Spinner) view.findViewById(R.id.selfpicker_pack_spinner))
                .setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        view.findViewById(R.id.selfpicker_cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.selfpicker_ok_btn).setOnClickListener(v -> onOk(view));
        return view;
    }

    private void onOk(View view) {
        int position = ((Spinner) view.findViewById(R.id.selfpicker_pack_spinner)).getSelectedItemPosition();
        int count;
        try {
            // Blank or non-numeric text becomes 0, which the check below rejects with the same
            // message as a missing pack.
            count = Integer.parseInt(((EditText) view.findViewById(R.id.selfpicker_count)).getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        // An empty spinner reports position -1 (AdapterView.INVALID_POSITION), so this check also
        // covers the case of no active packs.
        if (position < 0 || position >= packs.size() || count <= 0) {
            Toast.makeText(requireContext(), R.string.selfpicker_no_pack, Toast.LENGTH_LONG).show();
            return;
        }
        // The bundle is saved with the summed tare before anything is printed, e.g. pack tare 0.25
        // × 4 boxes = 1.0, so a later print failure leaves the bundle saved.
        Selfpicker selfpicker = selfpickerRepository.createSelfpicker(packs.get(position).getTara() * count);
        String customerName = ((EditText) view.findViewById(R.id.selfpicker_customer)).getText().toString().trim();
        // One start time is shared by every label of the bundle.
        long started = System.currentTimeMillis();
        List<SelfpickerPrint> labels = new ArrayList<>();
        // Builds count labels, all with the same content; only the number of copies follows the
        // box count.
        for (int i = 0; i < count; i++) {
            SelfpickerPrint label = new SelfpickerPrint();
            label.setCustomerName(customerName);
            label.setBundleNumber(Long.parseLong(selfpicker.getBoxnumber()));
            label.setBundleTare(selfpicker.getTara());
            label.setBundleStarted(started);
            // Locale.ROOT keeps ASCII digits on any device; e.g. box number 42 gives SP000042,
            // zero-padded to at least six digits.
            label.setBarcode(String.format(Locale.ROOT, "SP%06d", Long.parseLong(selfpicker.getBoxnumber())));
            labels.add(label);
        }
        // Only the two printer-setup exceptions are caught here; in both outcomes the dialog is
        // dismissed below.
        try {
            PrintUtils.printSelfpicker(requireContext(), labels);
            Toast.makeText(requireContext(), getString(R.string.selfpicker_printed, selfpicker.getBoxnumber()), Toast.LENGTH_LONG).show();
        } catch (PrinterNotSetException | ModeNotSetException e) {
            WiLog.e(LOGTAG, "printSelfpicker", e);
            Toast.makeText(requireContext(), R.string.selfpicker_print_failed, Toast.LENGTH_LONG).show();
        }
        dismiss();
    }
}
