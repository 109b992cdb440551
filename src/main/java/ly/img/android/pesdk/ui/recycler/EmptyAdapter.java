/*
 * Adapter that always reports zero items, so a RecyclerView using it shows nothing. It can stand
 * in where an adapter is required but there is no content.
 */
package ly.img.android.pesdk.ui.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent itself is wrapped as the holder's view, since no layout is inflated.
    return new RecyclerView.ViewHolder(parent) {
      @Override
      public String toString() {
        return "null";
      }
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
  }

  @Override
  public int getItemCount() {
    return 0;
  }
}
