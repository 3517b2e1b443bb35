/*
 * Gives each RecyclerView item a horizontal gap of spacing pixels. The adapter's last item gets it
 * on its left and every other item gets it on its right, so the gap is never doubled between
 * neighbours and the list ends flush.
 */
package app.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position is -1 when parent.getChildViewHolder(view) gives null, so such a view gets the non-last spacing.
        int position = parent.getChildViewHolder(view) != null ? parent.getChildViewHolder(view).getAbsoluteAdapterPosition() : -1;

        // For example, with 5 items, position 4 takes left spacing and positions 0 to 3 take right
        // spacing; an empty adapter makes the target -1, which matches an unresolved view.
        if (position == state.getItemCount() - 1) {

            outRect.left = spacing;
            outRect.right = 0;
        } else {

            outRect.left = 0;
            outRect.right = spacing;
        }
    }
}
