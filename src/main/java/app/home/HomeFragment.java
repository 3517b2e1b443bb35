/*
 * Builds the home screen: it inflates the view, requests the template catalogue from the shared
 * API, and looks up the loading indicator, vertical list, image view and main layout into public
 * fields. TemplateCallback later fills templates and adapter on this same instance and drives
 * those views, so these fields are state shared between the two.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.template.PostCategoryAdapter;
import com.github.ybq.android.spinkit.sprite.ShapeSprite;
import com.github.ybq.android.spinkit.style.Pulse;

import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.Post_template;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public ProgressBar loadingBar;
    public TextView loadingText;
    public RecyclerView recyclerView;
    public PostCategoryAdapter adapter;
    /**
     * Starts empty so it is never null before the response replaces it.
     */
    public ArrayList<Post_template> templates;
    public LinearLayoutManager layoutManager;
    public ImageView imageView;

    public LinearLayout mainLayout;

    public HomeFragment() {
        new Handler();
        new ArrayList<>();
        new ArrayList<>();
        templates = new ArrayList<>();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // The request is enqueued before the views are looked up. Retrofit on Android delivers the
        // callback on the main thread, which cannot run it until this method has returned and the
        // fields are set.
        BaseApp.api.getTemplateDetail().enqueue(new TemplateCallback(this));

        loadingBar = view.findViewById(R.id.mainPageLoading);
        loadingText = view.findViewById(R.id.Loading);

        ShapeSprite pulse = new Pulse();
        pulse.setColor(getResources().getColor(R.color.progress_background));
        // A tinted Pulse sprite replaces the bar's default indeterminate drawable.
        loadingBar.setIndeterminateDrawable(pulse);

        recyclerView = view.findViewById(R.id.main_recycler_layout);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        imageView = view.findViewById(R.id.main_imageview);

        mainLayout = view.findViewById(R.id.main_linear);
        CardView cardView = view.findViewById(R.id.card);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
