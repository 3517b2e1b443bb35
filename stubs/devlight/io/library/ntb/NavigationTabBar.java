// Stand-in for NavigationTabBar (devlight.io:navigationtabbar, not served by the registry): a row
// of its models' icons; a tap selects one, tints it with the model's colour and reports its index
// to the OnTabBarSelectedIndexListener.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class NavigationTabBar extends LinearLayout {
    private ArrayList<Model> models = new ArrayList<>();
    private OnTabBarSelectedIndexListener onTabBarSelectedIndexListener;

    public NavigationTabBar(Context context) {
        super(context);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener onTabBarSelectedIndexListener) {
        this.onTabBarSelectedIndexListener = onTabBarSelectedIndexListener;
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(models.get(i).icon);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setModelIndex(index, false);
                }
            });
            addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
    }

    public void setModelIndex(int index, boolean force) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? models.get(i).color : Color.TRANSPARENT);
        }
        if (onTabBarSelectedIndexListener != null) {
            onTabBarSelectedIndexListener.onStartTabSelected(models.get(index), index);
            onTabBarSelectedIndexListener.onEndTabSelected(models.get(index), index);
        }
    }

    public static class Model {
        private final Drawable icon;
        private final int color;

        Model(Builder builder) {
            this.icon = builder.icon;
            this.color = builder.color;
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
