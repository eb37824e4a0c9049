package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b_2;
import c.b.a.j;
import c.b.a.o.n.k;
import c.b.a.s.f_2;

import com.weldavan.popupvideoplayer.R;

import java.util.ArrayList;

/**
 * Lists file paths; .mp4 entries get a video-frame thumbnail, everything else a fixed icon.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> items;
    public LayoutInflater inflater;
    public OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        FileViewHolder holder = (FileViewHolder) holder2;
        // Only the last path segment is shown; a path ending in "/" yields an empty name.
        String filename = items.get(position);
        String[] names = filename.split("/");
        filename = names[names.length - 1];
        holder.fileName.setText(filename);
        j request;
        int resource;
        // Matches ".mp4" anywhere in the name, not just at the end.
        if (filename.contains(".mp4")) {
            f_2 options = new f_2()
                    .a()
                    .a(240, 135);
            request = b_2.b(context).b();
            // The full path is the load source, not the trimmed display name.
            request.F = items.get(position);
            request.L = true;
            request.b(0.1f);
            // Failed thumbnails show the error drawable.
            resource = R.drawable.error;

            request = (j) ((j) ((j) request.a(options).a(true)).a(k.a)).a(resource);
            request.a(holder.thumbnail);
        } else {

            resource = R.drawable.place;
            // Row 0 always shows the back icon, so callers are expected to put the parent entry
            // first.
            if (position == 0) {


                f_2 options = new f_2()
                        .a()
                        .a(160, 90);
                j<Bitmap> bitmapRequest = b_2.b(context).b();
                bitmapRequest = bitmapRequest.a(Integer.valueOf(R.drawable.back));
                bitmapRequest.b(0.1f);
                bitmapRequest = (j) ((j) ((j) bitmapRequest.a(options).a(true)).a(k.a)).a(resource);
                bitmapRequest.a(holder.thumbnail);


            } else {


                f_2 options = new f_2()
                        .a()
                        .a(160, 90);
                j<Bitmap> bitmapRequest = b_2.b(context).b();
                bitmapRequest = bitmapRequest.a(Integer.valueOf(R.drawable.ic_folder_black_24dp));
                bitmapRequest.b(0.1f);
                bitmapRequest = (j) ((j) ((j) bitmapRequest.a(options).a(true)).a(k.a)).a(resource);
                bitmapRequest.a(holder.thumbnail);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mainView = inflater.inflate(R.layout.recyclerview_row, viewGroup, false);
        return new FileViewHolder(mainView);
    }

    /**
     * The list is held by reference; changes to it need a notify call on the adapter.
     */
    public FileAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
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
            // Clicks are ignored until a listener is set.
            if (FileAdapter.this.listener != null) {
                // Passes the holder's current adapter position.
                FileAdapter.this.listener.onItemClick(view, getAdapterPosition());
            }

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
