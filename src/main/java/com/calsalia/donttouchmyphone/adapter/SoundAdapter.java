/*
 * Lists SongItem entries by name with a selection icon. Clicks don't change selection themselves:
 * each passes the item and position to g.a and asks the listener to toggle, with true when the
 * item isn't selected and false when it is. selectItem and clearSelection update every item's flag
 * and rebind all rows.
 */
package com.calsalia.donttouchmyphone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.g;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.model.SongItem;

import java.util.ArrayList;

public class SoundAdapter extends RecyclerView.Adapter {
    private Context context;
    ArrayList<SongItem> sounds;
    /**
     * Must be set before any row is clicked, since onClick calls it without a null check.
     */
    public SelectionListener listener;


    public SoundAdapter(ArrayList<SongItem> songItems, Context context) {
        this.sounds = songItems;
        this.context = context;
        g.a(this.context).g();

    }

    /**
     * Afterwards exactly the item at position is selected. An index outside the list leaves every
     * item deselected.
     */
    public void selectItem(int position) {
        int index = 0;
        while (index < this.sounds.size()) {
            if (index == position) {
                this.sounds.get(index).setSelected(true);
            } else {
                this.sounds.get(index).setSelected(false);
            }
            index++;
        }
        // All rows rebind because several items' flags may have changed at once.
        notifyDataSetChanged();
    }

    /**
     * Deselects every item whatever position is.
     */
    public void clearSelection(int position) {
        int index = 0;
        while (index < this.sounds.size()) {
            this.sounds.get(index).setSelected(false);
            index++;
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_sound, parent, false);
        return new SoundViewHolder(viewInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        bindSound((SoundViewHolder) viewHolder, position);
    }


    public void bindSound(@NonNull SoundViewHolder holder, final int position) {
        final SongItem item = sounds.get(position);
        holder.title.setText(item.getName());
        // This visibility is replaced by the name comparison at the end of the method, which
        // decides what shows; g.a still receives the name here for selected items.
        if (item.isSelected()) {
            g.a("data", item.getName());
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                g.a("select", item);
                g.a("position", position);
                // Passes the opposite of the current flag, so clicking a selected row asks for
                // deselection.
                if (item.isSelected()) {
                    SoundAdapter.this.listener.onToggle(position, false);
                } else {
                    SoundAdapter.this.listener.onToggle(position, true);
                }
            }
        });
        // Matches by name against what g.b returns for "select", so two items sharing a name both
        // show the icon.
        if (g.b("select", new SongItem()).getName().equals(item.getName())) {
            g.a("data", item.getName());
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return this.sounds.size();
    }

    public interface SelectionListener {
        void onToggle(int position, boolean selected);
    }

    /**
     * Inner holder that looks up the title and icon by id once per created row.
     */
    class SoundViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView selectedIcon;

        public SoundViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_name);
            this.selectedIcon = view.findViewById(R.id.img_select);
        }
    }
}
