/*
 * Backs a RecyclerView with a list of LiveMessage items, each row a TextView built in code that
 * shows the message content. submitList swaps the contents of the same list in place and asks for
 * a full rebind. getData hands out a copy, and binding reads the list from its end.
 */
package app.live;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.voice.LiveMessage;

import com.gartavo.ealive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating panel's message list. The list shows with reverseLayout, so position 0 (drawn at
 * the bottom) is the newest message, the last one in [list].
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder>
{
    /**
     * The list passed to the constructor is kept, not copied, so submitList also changes the
     * caller's list.
     */
    public final ArrayList list;
    
    public ItemAdapter(final ArrayList list) {
        this.list = list;
    }

    /** The messages shown, oldest first. */
    public final List<LiveMessage> getData() {
        return new ArrayList<LiveMessage>(this.list);
    }

    public final void submitList(final List<LiveMessage> items) {
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    @Override
    public final Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final TextView text = new TextView(parent.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        text.setTextColor(parent.getContext().getColor(R.color.live_message_text));
        text.setPadding(16, 6, 16, 6);
        return new Holder(text);
    }

    @Override
    public final void onBindViewHolder(final Holder holder, final int position) {
        // With 5 messages, position 0 reads index 4 and position 4 reads index 0.
        final LiveMessage message = (LiveMessage) this.list.get(this.list.size() - 1 - position);
        ((TextView) holder.itemView).setText(message.getContent());
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(final TextView itemView) {
            super(itemView);
        }
    }
}
