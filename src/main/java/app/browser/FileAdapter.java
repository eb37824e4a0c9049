/*
 * RecyclerView adapter over a list of file paths: each row shows the last path segment and a small
 * image loaded through Glide. Names containing .mp4 get a frame decoded from the file itself.
 * Otherwise the first row gets a back icon and other rows a folder icon. Row clicks are forwarded
 * with the adapter position to an optional listener.
 */
package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.weldavan.popupvideoplayer.R;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> items;
    public LayoutInflater inflater;
    /**
     * Stays null until assigned; clicks are ignored while it is null.
     */
    public OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        FileViewHolder holder = (FileViewHolder) holder2;
        String filename = items.get(position);
        // Only the part after the last slash is shown: "/sdcard/Movies/clip.mp4" gives "clip.mp4".
        String[] names = filename.split("/");
        filename = names[names.length - 1];
        holder.fileName.setText(filename);
        RequestBuilder<Bitmap> request;
        int resource;
        // The test is a substring match, so "a.mp4.part" also loads as video.
        if (filename.contains(".mp4")) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .override(240, 135);
            request = Glide.with(context).asBitmap();
            // Loads from the full path in items, not the shortened name.
            request = request.load(items.get(position));
            // thumbnail(0.1f) first shows a copy at a tenth of the 240x135 target size.
            request = request.thumbnail(0.1f);
            resource = R.drawable.error;

            // With memory and disk caching off, every bind decodes again; on failure the error
            // drawable is shown.
            request = request.apply(options).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(resource);
            request.into(holder.thumbnail);
        } else {

            // The placeholder drawable serves as the error image for both icon branches.
            resource = R.drawable.place;
            if (position == 0) {


                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .override(160, 90);
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
                bitmapRequest = bitmapRequest.load(R.drawable.back);
                bitmapRequest = bitmapRequest.thumbnail(0.1f);
                bitmapRequest = bitmapRequest.apply(options).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(resource);
                bitmapRequest.into(holder.thumbnail);


            } else {


                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .override(160, 90);
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
                bitmapRequest = bitmapRequest.load(R.drawable.ic_folder_black_24dp);
                bitmapRequest = bitmapRequest.thumbnail(0.1f);
                bitmapRequest = bitmapRequest.apply(options).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(resource);
                bitmapRequest.into(holder.thumbnail);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View mainView = inflater.inflate(R.layout.recyclerview_row, viewGroup, false);
        return new FileViewHolder(mainView);
    }

    public FileAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept, not copied, so changes to it show in the
        // next count.
        return this.items.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView fileName;
        public ImageView thumbnail;

        public FileViewHolder(View view) {
            super(view);
            this.fileName = view.findViewById(R.id.filename);
            this.thumbnail = view.findViewById(R.id.imgfile);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A listener may receive NO_POSITION (-1) if the row was removed before the click is
            // handled.
            if (FileAdapter.this.listener != null) {
                // Passes the holder's current adapter position.
                FileAdapter.this.listener.onItemClick(view, getAdapterPosition());
            }

        }
    }

    public interface OnItemClickListener {
        /**
         * i is the adapter position of the clicked row.
         */
        void onItemClick(View view, int i);
    }
}
