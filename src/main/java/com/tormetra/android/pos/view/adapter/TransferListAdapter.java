/*
 * Shows a mixed feed list in which each FeedItemWrapper becomes either a news row or a transfer
 * row, chosen by whether the wrapper carries news. getView asks getItemViewType for the row kind
 * and hands off to getNewsView or getTransferView. Each of those reuses a recycled row through the
 * view holder stored as its tag, or inflates a new row and attaches a fresh holder. News rows read
 * the active user id from the session controller to decide the unread badge. Transfer rows resolve
 * the tourstop through the tourstop repository, ask the transfer repository whether dispatches and
 * returns are finished, and keep the transfer and tourstop ids as keyed tags on the row.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.pojo.FeedItemWrapper;
import com.tormetra.android.pos.repository.TourstopRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.session.WibaseMultiSessionController;
import com.tormetra.base.pojo.Tourstop;
import com.tormetra.base.pojo.Transfer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class TransferListAdapter extends ArrayAdapter<FeedItemWrapper>
{
    /**
     * These values are returned by getItemViewType, and ListView recycling needs them to stay
     * within 0 to getViewTypeCount() - 1, so a new type needs both a new constant and a higher
     * count.
     */
    public static final int VIEW_TYPE_NEWS = 1;
    public static final int VIEW_TYPE_TRANSFER = 0;

    /**
     * This is the same list handed to the ArrayAdapter constructor; getCount and getItem read it
     * directly.
     */
    private final ArrayList<FeedItemWrapper> mDataset;
    /**
     * Formatter for the second line of transfer rows; news rows build their own UTC formatter
     * instead.
     */
    private final DateFormat dateFormat;
    private final WibaseMultiSessionController sessionController;
    private final TourstopRepository tourstopRepository;
    private final TransferRepository transferRepository;

    public TransferListAdapter(Context context, ArrayList<FeedItemWrapper> dataset,
                               WibaseMultiSessionController sessionController, TourstopRepository tourstopRepository,
                               TransferRepository transferRepository)
    {
        // The resource id is 0 because getView inflates both layouts itself and never uses
        // ArrayAdapter's default row creation.
        super(context, 0, dataset);
        dateFormat = WiposUtils.getDateTimeFormatter();
        mDataset = dataset;
        this.sessionController = sessionController;
        this.tourstopRepository = tourstopRepository;
        this.transferRepository = transferRepository;
    }

    @Override
    public int getCount(){
        return mDataset.size();
    }

    @Override
    public int getViewTypeCount() {
        // two viewtypes: news item or transferitem
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A wrapper that has news is shown as a news row even if it also holds transfers.
        if(mDataset.get(position).getNews() != null)
            return VIEW_TYPE_NEWS;
        // the item is a TransferItem
        return VIEW_TYPE_TRANSFER;
    }

    @Override
    public FeedItemWrapper getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View result = convertView;

        // The switch covers both values getItemViewType can return, so result is always replaced
        // by a bound row.
        FeedItemWrapper currentElement = getItem(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_NEWS:
                result = getNewsView(convertView, parent, currentElement);
                break;
            case VIEW_TYPE_TRANSFER:
                result = getTransferView(convertView, parent, currentElement);
                break;

        }

        return result;
    }

    private View getNewsView(View convertView, ViewGroup parent, FeedItemWrapper wrapper) {
        View newsView;
        NewsViewHolder viewHolder;
        // A non-null convertView is a recycled row of the same view type, so its tag is the
        // matching holder type and the cast holds.
        if(convertView == null)
        {
            newsView = LayoutInflater.from(getContext()).inflate(R.layout.list_adapter_newsitem, parent, false);
            viewHolder = new NewsViewHolder(newsView);
            newsView.setTag(viewHolder);
        }
        else
        {
            newsView = convertView;
            viewHolder = (NewsViewHolder) newsView.getTag();
        }

        viewHolder.firstLine.setText(wrapper.getNews().getSubject());
        // A new formatter is built on every bind, with the pattern day.month.year hours:minutes
        // and the UTC zone, so the shown time does not follow the device's zone.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        viewHolder.seconLine.setText(df.format(wrapper.getDatetime()));
        // The current value may be null when no user is active; in that case the badge stays
        // visible.
        Long userId = sessionController.getActiveUserId().getValue();
        // The badge is hidden only when a user is known and has read the news; setting both states
        // also resets whatever a recycled row showed.
        if(userId != null && wrapper.getNews().isReadByUser(userId))
        {
            viewHolder.unreadBadge.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.unreadBadge.setVisibility(View.VISIBLE);
        }

        return newsView;
    }

    private View getTransferView(View convertView, ViewGroup parent, FeedItemWrapper wrapper) {
        View transferView;
        TransferViewHolder viewHolder;
        if(convertView == null)
        {
            transferView = LayoutInflater.from(getContext()).inflate(R.layout.list_adapter_transferitem, parent, false);
            viewHolder = new TransferViewHolder(transferView);
            transferView.setTag(viewHolder);
        }
        else
        {
            transferView = convertView;
            viewHolder = (TransferViewHolder) transferView.getTag();
        }

        // With a null wrapper or a missing or empty transfer list, nothing is bound and the row is
        // returned as inflated or as it was last bound.
        if(wrapper != null && wrapper.getTransferList() != null && !wrapper.getTransferList().isEmpty())
        {

            // Only the first transfer supplies the ids stored on the row; the rest affect only the
            // icons and the colour.
            Transfer transfer = wrapper.getTransferList().get(0);

            if(transfer != null) {
                // A reused row drops the tourstop of its former item.
                transferView.setTag(R.id.list_adapter_transferitem_tourstop_id, null);
                // The tourstop tag is set only when the id resolves to a tourstop in the
                // repository, so a click handler may find null.
                if (transfer.getTourstop_id() != null) {
                    Tourstop tourstop = tourstopRepository.getTourstopById(transfer.getTourstop_id());
                    if (tourstop != null)
                        transferView.setTag(R.id.list_adapter_transferitem_tourstop_id, tourstop.getId());
                }

                // Keyed tags sit beside the holder stored with setTag(Object), so they do not
                // overwrite it.
                transferView.setTag(R.id.list_adapter_transferitem_transfer_id, transfer.getId());
            }

            boolean isShiftChange = false;
            boolean includesDispatch = false;
            boolean includesReturn = false;
            // Starts true, so a list with no dispatch or return counts as confirmed.
            boolean isConfirmed = true;

            //Prüft ob die Abholung in der TransferList enthalten ist
            for (Transfer tr : wrapper.getTransferList()) {
                long transferTypeId = tr.getTransfertype_id();

                // transfer types: 1 = dispatch, 2 = return, 4/5 = shift takeover/change
                boolean isDispatch = transferTypeId == 1L;
                boolean isReturn = transferTypeId == 2L;
                boolean isShiftTakeOverChange = transferTypeId == 5L || transferTypeId == 4L;

                if(isReturn || isDispatch) {
                    // This is overwritten for each dispatch or return, so the last such transfer
                    // in list order decides. For example, a finished dispatch followed by an
                    // unfinished return gives false, and the reverse order gives true.
                    isConfirmed = transferRepository.isTransferFinished(tr) || tr.getEnd() != null;
                }

                if(isDispatch) {
                    includesDispatch = true;
                }

                if(isReturn){
                    includesReturn = true;
                }

                if(isShiftTakeOverChange){
                    isShiftChange = true;
                }
            }

            StringBuilder textLineOne;
            if (isShiftChange) {
                viewHolder.supplyOrTakeCash.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE keeps the icon's space in the layout, while the confirmed mark below
                // uses GONE and frees its space.
                viewHolder.supplyOrTakeCash.setVisibility(View.INVISIBLE);
            }

            if (includesReturn) {
                viewHolder.arrowUpward.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.arrowUpward.setVisibility(View.INVISIBLE);
            }

            if (includesDispatch) {
                viewHolder.arrowDownward.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.arrowDownward.setVisibility(View.INVISIBLE);
            }

            if (isConfirmed) {
                viewHolder.transfersConfirmed.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.transfersConfirmed.setVisibility(View.GONE);
            }

            // The localized pattern is filled with the wrapper's delivery count through
            // String.format.
            textLineOne = new StringBuilder(String.format(getContext().getString(R.string.list_adatper_available_orders), wrapper.getDeliveryCount()));

            if(includesReturn)
            {
                // The suffix is a literal here, not a string resource, so it is not translated
                // with the rest of the line.
                textLineOne.append(" (Abholung!)");
                viewHolder.firstLine.setTextColor(getContext().getResources().getColor(android.R.color.holo_red_dark));
            }
            else
            {
                // A reused row gets its own colour back.
                viewHolder.firstLine.setTextColor(viewHolder.firstLineColors);
            }

            viewHolder.firstLine.setText(textLineOne.toString());
            if(wrapper.getDatetime() != null)
                viewHolder.seconLine.setText(dateFormat.format(wrapper.getDatetime()));
        }

        return transferView;
    }

    /**
     * Holds the views of one news row, looked up once at inflation and found again through the
     * row's tag.
     */
    private class NewsViewHolder
    {
        ImageView messageIcon;
        TextView firstLine;
        TextView seconLine;
        ImageView unreadBadge;

        public NewsViewHolder(View newsView) {
            firstLine = newsView.findViewById(android.R.id.text1);
            seconLine = newsView.findViewById(android.R.id.text2);
            messageIcon = newsView.findViewById(R.id.list_adapter_newsitem_md_close);
            unreadBadge = newsView.findViewById(R.id.list_adapter_newsitem_unread_badge);
        }
    }

    /**
     * Holds the views of one transfer row, looked up once at inflation and found again through the
     * row's tag.
     */
    private class TransferViewHolder
    {
        ImageView supplyOrTakeCash;
        TextView firstLine;
        ColorStateList firstLineColors;
        TextView seconLine;
        RelativeLayout arrowDownward;
        RelativeLayout arrowUpward;
        ImageView changeOfShift;
        View convertview;
        ImageView transfersConfirmed;

        public TransferViewHolder(View transferView) {
            supplyOrTakeCash = transferView.findViewById(R.id.list_adapter_transferitem_md_closed_icon);
            firstLine = transferView.findViewById(android.R.id.text1);
            // The colour list is read at inflation, before any red is applied, so a reused row can
            // get its default colour back.
            firstLineColors = firstLine.getTextColors();
            seconLine = transferView.findViewById(android.R.id.text2);
            arrowDownward = transferView.findViewById(R.id.list_adapter_transferitem_arrow_download_item);
            arrowUpward = transferView.findViewById(R.id.list_adapter_transferitem_arrow_upload_item);
            changeOfShift = transferView.findViewById(R.id.list_adapter_transferitem_shiftchange);
            transfersConfirmed = transferView.findViewById(R.id.list_adapter_transferitem_transfers_confirmed);

            this.convertview = transferView;
        }
    }
}
