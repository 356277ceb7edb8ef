/*
 * Shows DataModel rows, each with a name and an image, in a RecyclerView and filters them by name.
 * The adapter keeps datalist, the rows on screen, and datalistFull, a snapshot that is the only
 * source for filtering. The empty-message TextView tracks datalistFull. Each row's ViewHolder
 * forwards taps and long presses to the ItemListener along with the model currently bound to it.
 */
package com.custom.gamelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.selralia.kjoj.R;
import com.bumptech.glide.Glide;
import com.custom.model.DataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

    /**
     * This is the caller's own list object; publishResults clears and refills it in place, so the
     * caller sees filtering too.
     */
    private List<DataModel> datalist;
    /**
     * A separate copy, so clearing datalist during filtering loses no rows.
     */
    private List<DataModel> datalistFull;
    private final Context context;
    private final LayoutInflater inflater;
    private final ItemListener listener;

    /**
     * Visible only when the full list is empty; a filter that matches nothing leaves it hidden.
     */
    private final TextView emptyListTextView;

    /**
     * Inflated for every row; the layout must contain R.id.image and R.id.textName.
     */
    private final int layout;

    public GameAdapter(Context context, List<DataModel> datalist, int layout, TextView emptyListTextView, ItemListener listener) {
        this.context = context;
        this.datalist = datalist;
        this.datalistFull = new ArrayList<>(datalist);
        this.layout = layout;
        this.emptyListTextView = emptyListTextView;
        // This runs before inflater and listener are assigned, which is fine because it reads only
        // datalistFull and emptyListTextView, both set above.
        updateEmptyMessageVisibility();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    private void updateEmptyMessageVisibility() {
        int visibility = View.VISIBLE;
        if(!datalistFull.isEmpty()) {
            visibility = View.INVISIBLE;
        }
        emptyListTextView.setVisibility(visibility);
    }

    @Override
    public GameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataModel rowData = datalist.get(position);
        holder.setData(context, rowData);
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * Replaces both lists and updates the empty message without notifying observers, so rows
     * redraw only on a later notify call.
     */
    public void setDatalist(List<DataModel> datalist) {
        this.datalist = datalist;
        this.datalistFull = new ArrayList<>(datalist);
        updateEmptyMessageVisibility();
    }

    /**
     * A new Filter is built per call. Filter runs performFiltering on a worker thread and
     * publishResults on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence sequence) {
                ArrayList<DataModel> filteredList = new ArrayList<>();
                if(sequence == null || sequence.length() == 0) {
                    filteredList.addAll(datalistFull);
                } else {
                    // The match is a case-insensitive substring test on the trimmed query: " Pac"
                    // becomes "pac" and matches "Pac-Man". An empty query restores every row.
                    String searchTarget = sequence.toString().toLowerCase().trim();
                    for(DataModel model : datalistFull) {
                        String name = model.getName().toLowerCase();
                        if(name.contains(searchTarget)) {
                            filteredList.add(model);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
                if(filterResults.values != null) {
                    datalist.clear();
                    datalist.addAll((List<DataModel>) filterResults.values);
                    // Redraws every row, since the whole list content may have changed.
                    notifyDataSetChanged();
                }
            }
        };
    }

    public List<DataModel> getDatalist() {
        return datalist;
    }

    public interface ItemListener {
        void onItemClick(DataModel dataModel);
        void onLongItemClick(DataModel dataModel);
    }

    /**
     * The holder registers itself for clicks; dataModel is updated on each bind, so events report
     * the row currently shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView textName;
        private final ImageView imageView;
        private DataModel dataModel;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            imageView = itemView.findViewById(R.id.image);
            textName = itemView.findViewById(R.id.textName);
        }

        public void setData(Context ctx, DataModel rowData) {
            textName.setText(rowData.getName());
            loadImage(ctx, rowData.getImage());
            dataModel = rowData;
        }

        /**
         * A valid URL is loaded remotely. Anything else is treated as a file name under the files
         * directory, such as "pac.png" from LocalGames, and a missing file shows R.drawable.pad
         * instead.
         */
        private void loadImage(Context ctx, String image) {
            if(URLUtil.isValidUrl(image)) {
                Glide.with(ctx).load(image).into(imageView);
            } else {
                String imagePath = ctx.getFilesDir().getAbsolutePath() + "/" + image;
                File file = new File(imagePath);
                if(file.exists()) {
                    Glide.with(ctx).load(file).into(imageView);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.pad, null);
                    Glide.with(ctx).load(drawable).into(imageView);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if(listener != null) {
                listener.onItemClick(dataModel);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press even when there is no listener, so no click
            // follows it.
            if(listener == null) return true;
            listener.onLongItemClick(dataModel);
            return true;
        }
    }
}
