/*
 * Lets the user pick inventory items from a multi-select list and orders them. The list is filled
 * from InventoryRepository when the view is built. OK collects the checked rows and refuses an
 * empty selection with a toast. Otherwise it creates an order with the location id from
 * preferences and the active user id, confirms with a toast and closes the dialog. Cancel only
 * closes it. Both repositories are injected by Hilt, and the fragment extends
 * Hilt_OrderInventoryFragment, whose base is DialogFragment.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.repository.InventoryRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.view.adapter.InventoryAdapter;
import com.tormetra.android.view.BaseClickListener;
import com.tormetra.android.view.BaseListItemClickListener;
import com.tormetra.base.pojo.Inventory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(DialogFragment.class)
public class OrderInventoryFragment extends Hilt_OrderInventoryFragment {

	public final static String FRAGTAG = OrderInventoryFragment.class.getName();
	
	@Inject
	InventoryRepository inventoryRepository;
	@Inject
	WicashPreferencesRepository preferencesRepository;
	
	private InventoryAdapter mAdapter;
	private ListView inventoryListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// The shared form layout provides the header and the OK and Cancel buttons, and the
		// inventory list is inflated into its viewFormData container.
		View view = inflater.inflate(R.layout.dialog_formdatacoupon, container, 
		    false);
		
		TextView dialogHeaderTextView = (TextView) view.findViewById(R.id.dialogHeaderTextView);
		dialogHeaderTextView.setText(R.string.tv_dialog_orderinventory_header);
		
		ViewGroup viewFormData = (ViewGroup) view.findViewById(R.id.viewFormData);
		// Inflating with a root and no attach flag attaches the content. The returned view is
		// viewFormData itself, so the list is found through it.
		View contentOrderMaterial = inflater.inflate(R.layout.dialog_orderinventory, viewFormData);
		
		// The inventory is loaded on the calling thread each time the view is created.
		List<Inventory> inventoryList = inventoryRepository.getInventory();
		
		inventoryListView = (ListView) contentOrderMaterial.findViewById(R.id.inventoryListView);
		
		mAdapter = new InventoryAdapter(getActivity(),R.layout.spinner_inventory, inventoryList);
		// In multiple-choice mode the ListView keeps the checked positions itself, and OK reads
		// them from there.
		inventoryListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		inventoryListView.setFocusable(false);
		inventoryListView.setAdapter(mAdapter);
		
		inventoryListView.setOnItemClickListener(new BaseListItemClickListener() {
			
			@Override
			public void onHandleItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Only flips the row's visible check mark. The selection read on OK comes from the
				// ListView's own checked positions.
				CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.basketitem_card_product_checked);
				checkedTextView.setChecked(!checkedTextView.isChecked());
			}
		});
		
		Button okButton = (Button) view.findViewById(R.id.btnOk);
		okButton.setText("Ok");
		
		okButton.setOnClickListener(new BaseClickListener() {
			
			@Override
			public void onHandleClick(View view) {
				// The array can hold positions that were checked and then unchecked with a false
				// value, so valueAt is tested before an item is added.
				SparseBooleanArray checkedPositions = inventoryListView.getCheckedItemPositions();
				List<Inventory> inventoryList = new ArrayList<Inventory>();
	
				for (int i = 0; i < checkedPositions.size(); i++) {
	                int position = checkedPositions.keyAt(i);
	                if (checkedPositions.valueAt(i)) {
	                    inventoryList.add(mAdapter.getItem(position));
	                }
	            }
				
				// Nothing chosen orders nothing: the dialog stays open.
				if (inventoryList.isEmpty()) {
					Toast.makeText(getActivity(), "Bitte wählen Sie mindestens ein Material.", Toast.LENGTH_LONG).show();
					return;
				}
				// The order carries only the chosen items, the location id from preferences and
				// the user that CashpointOrderHolder reports as active.
				inventoryRepository.createInventoryOrder(inventoryList, preferencesRepository.getLocationId(), CashpointOrderHolder.getInstance().getActiveUserId());
				
				Toast.makeText(getActivity(),"Die Materialbestellung wurde erfolgreich aufgenommen.", Toast.LENGTH_LONG).show();
				
				// The dialog closes only after the order call returns and the success toast is
				// shown.
				getDialog().dismiss();
				
			}
		});
		
		Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
		cancelButton.setText("Abbrechen");
		
		cancelButton.setOnClickListener(new BaseClickListener() {
			
			@Override
			public void onHandleClick(View view) {
				getDialog().dismiss();				
			}
		});
		
		return view; 
		
	}	
	
}
