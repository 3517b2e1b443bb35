/*
 * Handles the catalogue response for HomeFragment, reading and writing the fragment's public
 * fields. A successful call with a body hides the loading views, stores the templates, binds them
 * through a PostCategoryAdapter and queues a loop that loads background images into the fragment's
 * one image view. A successful call with a null body shows the loading views again and enqueues
 * the same request with a fresh callback, repeating until a body arrives. A non-2xx status is only
 * logged.
 */
package app.home;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.BaseApp;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.R;
import com.welvilix.socialmediapostmaker.flyermaker.postdesign.models.RequestUser;

import app.ads.template.PostCategoryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplateCallback implements Callback<RequestUser> {

    public final HomeFragment fragment;

    public TemplateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RequestUser> call, Response<RequestUser> response) {

        Log.d("RESPONSE==>>>", "onResponse:11 " + response);

        if (response.isSuccessful()) {
            Log.d("RESPONSE==>>>", "onResponse:22 " + response);

            // Retrofit gives a null body for 204 and 205 responses, and these take the retry
            // branch below.
            if (response.body() != null) {
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.loadingText.setVisibility(View.GONE);
                fragment.templates = response.body().getPost_template();

                // A zero delay still defers the loop to a later turn of the UI thread's queue,
                // where mainLayout's width and height are read for the override.
                fragment.mainLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < fragment.templates.size(); i++) {
                            // Every template of every main category is loaded, each from its first
                            // template_data entry, which therefore must exist. For example, a post
                            // template with 2 categories of 3 templates each gives 6 requests.
                            for (int j = 0; j < fragment.templates.get(i).getMain_category().size(); j++) {
                                for (int k = 0; k < fragment.templates.get(i).getMain_category().get(j).getTemplate().size(); k++) {

                                    // All loads share fragment.imageView as their target, and
                                    // Glide cancels the earlier request on a reused target, so the
                                    // last template's image is the one kept. centerCrop fills the
                                    // mainLayout-sized bounds and crops the overflow.
                                    Glide.with(fragment.getActivity()).asBitmap().load(fragment.
                                            templates.get(i).getMain_category().get(j).
                                            getTemplate().get(k).getTemplate_data().get(0).getBackground_image()).override(fragment.mainLayout.getWidth(), fragment.mainLayout.getHeight()).centerCrop().listener(new RequestListener<Bitmap>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                    Log.i("gjkhgjkdfdjk", "onResourceReady: " + exception.getMessage());
                                                    // Returning false lets Glide go on to its default
                                                    // handling of the target.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                    Log.i("gjkhgjkdfdjk1", "onResourceReady: " + resource.getWidth() + "----" + resource.getHeight());
                                                    return false;
                                                }
                                            }).into(fragment.imageView);
                                    Log.i("gjkhgjkdfdjk", "onResourceReady: " + fragment.mainLayout.getWidth() + "----" + fragment.mainLayout.getHeight());
                                }
                            }
                        }
                    }
                }, 0);

                // Built from the same list stored above, so the adapter and fragment.templates
                // share it.
                fragment.adapter = new PostCategoryAdapter(fragment.getContext(), fragment.templates);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.loadingBar.setVisibility(View.VISIBLE);
                fragment.loadingText.setVisibility(View.VISIBLE);

                Log.d("RESPONSE==>>>", "onResponse:33 " + response);

                BaseApp.api.getTemplateDetail().enqueue(new TemplateCallback(fragment));
            }
        }
    }

    @Override
    public void onFailure(Call<RequestUser> call, Throwable throwable) {
        // Failures are not retried: the spinner stops and the loading text tells the user.
        Log.i("onResponse:==>", "fail " + throwable.getMessage());
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.loadingText.setText(R.string.no_connection_msg);
    }
}
